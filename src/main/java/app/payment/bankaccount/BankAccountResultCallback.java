/*
 * Routes an activity result to one of two Stripe bank-account launcher companions, chosen by the
 * kind number given at construction, and passes the stored handler along with the result.
 */
package app.payment.bankaccount;

import androidx.activity.result.ActivityResultCallback;

import bg.l_2;

import com.stripe.android.payments.bankaccount.CollectBankAccountLauncher;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountResult;
import com.stripe.android.paymentsheet.CollectBankAccountForPaymentSheetLauncher;

public final class BankAccountResultCallback implements ActivityResultCallback {
    public final int kind;
    public final l_2 handler;

    public BankAccountResultCallback(l_2 function1, int n2) {
        this.kind = n2;
        this.handler = function1;
    }

    @Override
    public final void onActivityResult(Object object) {
        // Kind 0 selects the CollectBankAccountLauncher companion; any other value, such as 1,
        // falls to the default branch.
        switch (this.kind) {
            case 0: {
                // The raw result is cast to CollectBankAccountResult, so a result of any other
                // type throws ClassCastException here.
                CollectBankAccountLauncher.Companion.a(this.handler, (CollectBankAccountResult) object);
                return;
            }
            default: {
                // Companion method reached through a typed null receiver.
                ((CollectBankAccountForPaymentSheetLauncher.Companion)null).b(this.handler, (CollectBankAccountResult)object);
                return;
            }
        }
    }
}
