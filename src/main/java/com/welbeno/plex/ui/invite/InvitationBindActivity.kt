/*
 * Screen where the user types an invitation code and binds it through InvitationModel. A tap on
 * the confirm button reads the text field and calls bindInvitation. Loading updates go to
 * InvitationProgressReference, results to InvitationConsumeErrorReference, and success to
 * InvitationBindSuccessCallback via observe.
 */
package com.welbeno.plex.ui.invite

import android.os.Bundle
import android.view.LayoutInflater
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.welbeno.plex.databinding.ActivityBindInvitationBinding
import app.ui.base.BaseActivity
import app.activity.DebouncedClickHost
import widget.EditTextUtils
import app.model.async.InvitationModel
import app.model.async.bindInvitation

/**
 * @see InvitationConsumeErrorReference
 * @see InvitationProgressReference
 * @see InvitationBindSuccessCallback
 */
class InvitationBindActivity : BaseActivity<ActivityBindInvitationBinding>(
    inflater = BindingInflater
) {

    companion object {
        const val initialState = 0
    }

    private object BindingInflater :
        (LayoutInflater) -> ActivityBindInvitationBinding {
        /**
         * BaseActivity receives this function as its inflater and calls it with a LayoutInflater
         * to build the view binding.
         */
        override fun invoke(p1: LayoutInflater): ActivityBindInvitationBinding {
            return ActivityBindInvitationBinding.inflate(p1)
        }
    }

    /**
     * NONE skips locking, so the model must only be read from one thread; here that is inside the
     * click handler.
     */
    private val viewModel: InvitationModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<InvitationModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.includeToolbar.toolbar)

        binding.btnEnsure.tapOnce {
            // The code is read when the button is tapped, so the latest typed text is sent.
            val code = EditTextUtils.textOf(binding.editText)
            // Binds the entered invitation code, showing progress and routing errors and success back here
            viewModel.bindInvitation(code) {
                // A new InvitationProgressReference around progressDialog is built for each
                // loading update.
                onLoading = { InvitationProgressReference(progressDialog).invoke(it) }
                onResult = { InvitationConsumeErrorReference(this@InvitationBindActivity).invoke(it) }
                observe(
                    this@InvitationBindActivity,
                    InvitationBindSuccessCallback(this@InvitationBindActivity),
                )
            }
        }
    }
}
