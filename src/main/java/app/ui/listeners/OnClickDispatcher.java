/*
 * Lets one click listener class serve three behaviours, chosen by kind, with target and listener
 * holding the two objects that behaviour needs. Kind 0 debounces a Function0, using a LongRef that
 * holds the time of the last accepted click. Kind 1, and any other value, passes the adapter, the
 * view holder and the clicked view to a static method of the matching payment-method adapter
 * class.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.view.AddPaymentMethodListAdapter;
import com.stripe.android.view.PaymentMethodsAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;

public final class OnClickDispatcher implements View.OnClickListener {
    /**
     * Only 0 and 1 are tested; every other value takes the default branch. The casts below throw
     * ClassCastException if target and listener do not fit the kind.
     */
    public final int kind;

    public final Object target;

    public final Object listener;

    public OnClickDispatcher(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LongRef mark = (LongRef)this.target;
                Function0 block = (Function0)this.listener;
                Intrinsics.checkNotNullParameter(mark, "$mark");
                Intrinsics.checkNotNullParameter(block, "$block");
                // Wall-clock time in milliseconds; a LongRef starting at 0 lets the first click
                // through.
                long currentTimeMillis = System.currentTimeMillis();
                long lastClick = mark.element;
                // ignore clicks that follow the previous one within 500 ms
                if (currentTimeMillis - lastClick >= 500L) {
                    // Updated before the block runs, so a click handled inside the block is
                    // already measured from this one.
                    mark.element = currentTimeMillis;
                    block.invoke();
                }
                break;
            }
            case 1: {
                final AddPaymentMethodListAdapter adapter = (AddPaymentMethodListAdapter) target;
                final RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) listener;
                // Adapter, holder and clicked view are passed on unchanged.
                AddPaymentMethodListAdapter.d(adapter, viewHolder, view);
                break;
            }
            default: {
                final PaymentMethodsAdapter adapter = (PaymentMethodsAdapter) target;
                final RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) listener;
                PaymentMethodsAdapter.h(adapter, viewHolder, view);
                break;
            }
        }
    }
}
