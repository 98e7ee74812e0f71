/*
 * ActivityResultCallback that serves five receivers, chosen by the type given at construction.
 * Each case casts the stored target and the result to its own types and forwards the result; case
 * 0 finishes the account activity on an OK result, while the rest hand results to Stripe link
 * confirmation, the payment launcher view model, the payment sheet launcher and the flow
 * controller.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import com.stripe.android.link.confirmation.ConfirmationManager;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher;
import com.stripe.android.paymentsheet.PaymentOptionResult;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import lang.Intrinsics;

public final class ResultCallbackDispatcher implements ActivityResultCallback {

    public ResultCallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * 0 to 3 have their own case; every other value, not only 4, reaches the default branch.
     */
    public final int type;
    public final Object target;

    public final void onActivityResult(Object result) {
        switch (this.type) {
            case 0: {


                AccountActivity activity = (AccountActivity) target;
                ActivityResult res = (ActivityResult) result;
                int state = AccountActivity.STATE_NONE;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 is RESULT_OK; on a cancelled result the account activity stays open.
                if (res.mResultCode == -1) {
                    activity.finish();
                }
                return;

            }
            case 1: {
                ConfirmationManager.a(((ConfirmationManager) target),
                        (PaymentResult)result);
                return;
            }
            case 2: {
                ((PaymentLauncherViewModel)target).onPaymentFlowResult$payments_core_release((PaymentFlowResult.Unvalidated)result);
                return;
            }
            case 3: {
                DefaultPaymentSheetLauncher.a((PaymentSheetResultCallback)target, (PaymentSheetResult)result);
                return;
            }
            // An unexpected type lands here and fails on the cast unless the target is a
            // DefaultFlowController.
            default: {
                DefaultFlowController controller = (DefaultFlowController) target;
                PaymentOptionResult res = (PaymentOptionResult) result;
                controller.onPaymentOptionResult$paymentsheet_release(res);
                return;

            }
        }
    }
}
