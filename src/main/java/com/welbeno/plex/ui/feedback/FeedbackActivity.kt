/*
 * Collects a contact email and a message, checks them, then submits them. The email is checked
 * first: an invalid one shows an alert and returns to the field. The message is checked next, and
 * an empty one only moves focus. Only when both checks pass is sendFeedback(email, content) bound
 * to FeedbackBinderInit.
 */
package com.welbeno.plex.ui.feedback

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseActivity
import com.evnozo.core.app.model.base.ModelBinder
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivityFeedbackBinding
import util.show
import app.feedback.FeedbackBinderInit
import widget.text
import app.model.async.RepoHolderA as FeedbackViewModel
import app.model.async.sendFeedback
import app.model.async.UploadLoggerModel

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>(ActivityFeedbackBinding::inflate) {
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<FeedbackViewModel>() }
    /**
     * The Lazy itself is exposed, so readers must call `.value`. The model is resolved on the
     * first such access.
     */
    @JvmField val uploadLoggerModel = lazy(LazyThreadSafetyMode.NONE) { getViewModel<UploadLoggerModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(bind.includeToolbar.toolbar)
        bind.btnSend.setDebouncedClickListener {
            val email = bind.etEmail.text()
            val content = bind.etContent.text()
            if (!Regex("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$").matches(email)) {
                show(R.string.alert_invalid_email, this@FeedbackActivity)
                bind.etEmail.requestFocus()
                // Puts the cursor after the existing text so the user can correct it directly.
                bind.etEmail.setSelection(email.length)
                return@setDebouncedClickListener
            }
            // Only an empty message is rejected, so whitespace passes; no alert is shown here.
            if (content.isEmpty()) {
                bind.etContent.requestFocus()
                return@setDebouncedClickListener
            }

            ModelBinder(FeedbackBinderInit(this@FeedbackActivity), viewModel.sendFeedback(email, content))
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
