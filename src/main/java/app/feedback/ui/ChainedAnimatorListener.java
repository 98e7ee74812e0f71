/*
 * Listens to an AnimatorSet and, when it ends, detaches every listener from that set before
 * running a supplied callback. The cancel, repeat and start events only check that the animator is
 * not null.
 */
package app.feedback.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;

import app.channel.FavoriteAnimationFunction;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>描述：动画结束后移除所有监听并执行回调</p>
 */
public final class ChainedAnimatorListener implements Animator.AnimatorListener {
    public final Function0 onEnd;
    public final AnimatorSet animatorSet;

    public ChainedAnimatorListener(AnimatorSet animatorSet, FavoriteAnimationFunction onEnd) {
        this.animatorSet = animatorSet;
        this.onEnd = onEnd;
    }
    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Listeners are cleared first, so anything the callback attaches to or starts on this set
        // does not come back through this listener.
        this.animatorSet.removeAllListeners();
        this.onEnd.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
