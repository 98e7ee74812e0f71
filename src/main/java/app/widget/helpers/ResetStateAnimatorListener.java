/*
 * Animator listener that acts only when an animation ends: it zeroes the view's counter and
 * reports false to the view's animator listener. The start, cancel and repeat callbacks only
 * null-check their argument. It is the counterpart of ShowStateAnimatorListener, which reports
 * true at start.
 */
package app.widget.helpers;

import android.animation.Animator;

import com.evnozo.core.widget.ConnectionView;

import kotlin.jvm.internal.Intrinsics;

public final class ResetStateAnimatorListener implements Animator.AnimatorListener {
    public final ConnectionView connectionView;

    public ResetStateAnimatorListener(ConnectionView connectionView) {
        this.connectionView = connectionView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        ConnectionView connectionView = this.connectionView;
        // StartConnectionContinuation sets counter to 2 before playing; this callback returns it
        // to 0.
        connectionView.counter = 0;
        // A started set that is cancelled (a new start) ends here too: AnimatorSet.cancel ends it.
        connectionView.getAnimatorListener().invoke(Boolean.FALSE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
