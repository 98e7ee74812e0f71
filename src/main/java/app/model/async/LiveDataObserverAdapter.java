/*
 * LiveData Observer that routes each changed value by kind: kind 0 hands the value to the stored
 * function, any other kind passes the function and value to PaymentSheetActivity.S.
 */
package app.model.async;

import androidx.lifecycle.Observer;

import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;

import functions.Function1;
import runtime.Intrinsics;

public final class LiveDataObserverAdapter implements Observer {
    public final Function1 function;
    public final int kind;

    @Override
    public void onChanged(final Object p0) {
        switch (kind) {
            // Every kind other than 0 lands here, so the value must then be a
            // PaymentSheetViewState, or the cast throws ClassCastException.
            default:
            PaymentSheetActivity.S(this.function, (PaymentSheetViewState)p0);
            break;
            case 0:
            Function1 fn = this.function;
            Intrinsics.checkNotNullParameter(fn, "$tmp0");
            fn.invoke(p0);
            break;
        }
    }

    public LiveDataObserverAdapter(final Function1 function, final int kind) {
        this.kind = kind;
        this.function = function;
    }
}
