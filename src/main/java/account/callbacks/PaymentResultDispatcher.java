/*
 * One ActivityResultCallback class reused for eight different receivers, picked by the type number
 * given at construction. onActivityResult casts the stored target and the incoming result to the
 * types its case expects and forwards the result, so a type paired with the wrong target or result
 * fails with ClassCastException. Case 0 serves the account screen; the others hand results to
 * Stripe launcher, browser, payment sheet, flow controller and payment-method handlers.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.payments.StripeBrowserLauncherActivity;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;
import com.stripe.android.view.AddPaymentMethodActivityStarter;
import com.stripe.android.view.PaymentMethodsActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import lang.Intrinsics;

public final class PaymentResultDispatcher implements ActivityResultCallback {
    public PaymentResultDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Values 0 to 6 have their own case; 7 or any other value goes to the default branch.
     */
    public final int type;
    /**
     * Declared Object because its real type depends on type, which lets one class hold every kind
     * of receiver.
     */
    public final Object target;

    public final void onActivityResult(Object result) {
        switch (this.type) {
            case 0: {
                AccountActivity activity = (AccountActivity)this.target;
                ActivityResult res = (ActivityResult)result;
                int state = AccountActivity.STATE_NONE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 is RESULT_OK; only a confirmed result moves the account screen on to setting
                // a password.
                if (res.mResultCode == -1) {
                    activity.openSetPassword();
                }
                return;
            }
            case 1: {
                GooglePayLauncher.a((GooglePayLauncher.ResultCallback) this.target, (GooglePayLauncher.Result)result);
                return;
            }
            case 2: {
                GooglePayPaymentMethodLauncher.a((GooglePayPaymentMethodLauncher.ResultCallback) this.target,
                        (GooglePayPaymentMethodLauncher.Result)result);
                return;
            }
            case 3: {
                StripeBrowserLauncherActivity.w((StripeBrowserLauncherActivity) this.target, (ActivityResult)result);
                return;
            }
            case 4: {
                PaymentLauncher.PaymentResultCallback resultCallback =
                        (PaymentLauncher.PaymentResultCallback) this.target;

                // Here the target is itself the callback, so the result goes to it directly with
                // no helper in between.
                resultCallback.onPaymentResult((PaymentResult)result);
                return;
            }
            case 5: {
                DefaultPaymentSheetLauncher.b((PaymentSheetResultCallback) this.target, (PaymentSheetResult)result);
                return;
            }
            case 6: {
                ((DefaultFlowController)this.target).onGooglePayResult$paymentsheet_release((GooglePayPaymentMethodLauncher.Result)result);
                return;
            }
            // An unexpected type also lands here and then fails on the cast unless the target is a
            // PaymentMethodsActivity.
            default: {
                PaymentMethodsActivity activity = (PaymentMethodsActivity)this.target;
                AddPaymentMethodActivityStarter.Result addResult = (AddPaymentMethodActivityStarter.Result) result;
                activity.onAddPaymentMethodResult$payments_core_release(addResult);
                return;

            }
        }
    }
}
