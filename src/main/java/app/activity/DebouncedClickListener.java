package app.activity;

import android.view.View;

import bg.p_2;

import cg.c0_2;
import cg.n_2;

import tf.g_2;

public final class DebouncedClickListener implements View.OnClickListener {
    public final c0_2 clickMark;
    public final DebouncedClickHost host;
    public final p_2 block;

    public DebouncedClickListener(c0_2 longRef, DebouncedClickHost debouncedClickHost, p_2 function2) {
        this.clickMark = longRef;
        this.host = debouncedClickHost;
        this.block = function2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        c0_2 mark = this.clickMark;
        DebouncedClickHost host = this.host;
        p_2 block = this.block;
        n_2.f(mark, "$mark");
        n_2.f(host, "this$0");
        n_2.f(block, "$block");
        // Uses wall-clock time, so a system clock change can shorten or lengthen the debounce
        // window.
        long currentTimeMillis = System.currentTimeMillis();
        long j = mark.a;
        long j2 = 500;
        // A click counts only if at least 500 ms passed since the last accepted one; rejected
        // clicks do not move the mark.
        if (currentTimeMillis - j >= j2) {
            mark.a = currentTimeMillis;
            host.launchWithContext(g_2.a, block);
        }
    }
}
