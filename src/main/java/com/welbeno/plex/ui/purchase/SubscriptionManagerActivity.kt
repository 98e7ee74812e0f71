/*
 * Walks the user through cancelling a subscription in two taps of the continue button. On the
 * first tap, while the reason radio group is visible, the checked button is mapped to a label and
 * an explanation text. The group is then hidden and the message area shown, with the free-text
 * field revealed only for the other reason. On the second tap, the typed text, or else the chosen
 * label, is sent with the order id to RepoSession.changeSubscription. Its outcome goes to a
 * SubscriptionManagerBinder handler.
 */
package com.welbeno.plex.ui.purchase

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseActivity
import app.plans.ui.SubscriptionManagerBinder
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivitySubscriptionManagerBinding
import app.model.coroutine.RepoSession
import app.model.coroutine.changeSubscription
import app.plans.ui.handler
import widget.EditTextUtils

class SubscriptionManagerActivity :
    BaseActivity<ActivitySubscriptionManagerBinding>(
        ActivitySubscriptionManagerBinding::inflate
    ) {
    /**
     * Id received from the caller under "extra-id"; it is DEFAULT_ID when the extra is missing and
     * is passed on unchanged.
     */
    private var orderId: Int = DEFAULT_ID

    private val viewModel: RepoSession by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RepoSession>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = intent.getIntExtra("extra-id", DEFAULT_ID)

        setToolbar(binding.includeToolbar.toolbar)

        // Closes the screen without this listener setting any result, so the caller's RESULT_OK
        // branch is not reached from here.
        binding.btnKeep.setDebouncedClickListener {
            finish()
        }

        binding.btnContinue.setDebouncedClickListener {
            binding.radioGroup.run {
                // The group's visibility marks the step: visible means a reason is still being
                // picked, gone means the request is ready to send.
                if (visibility == View.VISIBLE) {
                    with (binding) {
                        // content is the label later used as the fallback message, and reason is
                        // the explanation string resource; with no button checked, the
                        // other-reason label and text are chosen.
                        val (content, reason) = when {
                            rbUseless.isChecked -> rbUseless.text to R.string.subscription_cancel_content_useless
                            rbExpensive.isChecked -> rbExpensive.text to R.string.subscription_cancel_content_expensive
                            rbProblems.isChecked -> rbProblems.text to R.string.subscription_cancel_content_problem
                            rbChangePayment.isChecked -> rbChangePayment.text to R.string.subscription_cancel_content_payment
                            else -> getString(R.string.subscription_other_reason) to R.string.subscription_cancel_content_other
                        }
                        tvContent.setText(reason)
                        tvTips.setText(content)
                        radioGroup.visibility = View.GONE
                        linearMessage.visibility = View.VISIBLE
                        editText.visibility = if (rbOther.isChecked) View.VISIBLE else View.GONE
                        tvContinue.setText(R.string.subscription_cancel)
                    }
                } else {
                    val text = EditTextUtils.readText(binding.editText)
                    // An empty field falls back to the label shown in tvTips, e.g. the expensive
                    // option's text when that button was checked.
                    val content = if (text.isEmpty()) {
                        binding.tvTips.text.toString()
                    } else text

                    viewModel.changeSubscription(
                        orderId,
                        content,
                        handler(SubscriptionManagerBinder(this@SubscriptionManagerActivity))
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
