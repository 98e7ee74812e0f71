/*
 * Click listener that throttles a coroutine action. On each click it reads the current time. Only
 * if at least 500 ms have passed since the last accepted click does it store the new time in the
 * shared LongRef and launch the block through the host's launchWithContext with an empty context.
 */
package app.activity;

import android.view.View;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Ref.LongRef clickMark;
    public final DebouncedClickHost host;
    public final Function2 block;

    public DebouncedClickListener(Ref.LongRef longRef, DebouncedClickHost debouncedClickHost, Function2 function2) {
        this.clickMark = longRef;
        this.host = debouncedClickHost;
        this.block = function2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.LongRef mark = this.clickMark;
        DebouncedClickHost host = this.host;
        Function2 block = this.block;
        Intrinsics.checkNotNullParameter(mark, "$mark");
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(block, "$block");
        long currentTimeMillis = System.currentTimeMillis();
        long j = mark.element;
        long j2 = 500;
        // A fresh LongRef holds 0, so the first click passes. Rejected clicks leave the mark
        // unchanged. For example, after a click is accepted at t=1000, a click at 1400 is dropped
        // and one at 1500 runs.
        if (currentTimeMillis - j >= j2) {
            mark.element = currentTimeMillis;
            host.launchWithContext(EmptyCoroutineContext.INSTANCE, block);
        }
    }
}
