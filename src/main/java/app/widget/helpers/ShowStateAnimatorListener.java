/*
 * Animator listener that acts only when an animation starts, reporting true to the view's animator
 * listener; end, cancel and repeat only null-check the animator. Paired with
 * ResetStateAnimatorListener, which reports false at the end, it lets the view's listener see
 * true, then false, around one run.
 */
package app.widget.helpers;

import android.animation.Animator;

import com.evnozo.core.widget.ConnectionView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowStateAnimatorListener implements Animator.AnimatorListener {
    public final ConnectionView connectionView;

    public ShowStateAnimatorListener(ConnectionView connectionView) {
        this.connectionView = connectionView;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.connectionView.getAnimatorListener().invoke(Boolean.TRUE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
