/*
 * Animation listener that, as its animation starts, makes the favorite icon of a FavoriteView
 * visible and tilts it by 15 degrees. End, cancel and repeat events only null-check the animator.
 */
package app.feedback.ui;

import android.view.View;
import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

import com.welbeno.plex.widget.FavoriteView;

/**
 * <p>描述：动画开始时显示图标并设置旋转角度</p>
 */
public final class FavoriteShowListener implements android.animation.Animator.AnimatorListener {

    public final FavoriteView favoriteView;

    public FavoriteShowListener(FavoriteView favoriteView) {
        this.favoriteView = favoriteView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // The icon is shown at start rather than at end, so it is on screen for the whole run of
        // the animation.
        this.favoriteView.favoriteIcon.setVisibility(View.VISIBLE);
        // View.setRotation takes degrees, so the icon begins turned 15 degrees clockwise about its
        // pivot.
        this.favoriteView.favoriteIcon.setRotation(15.0f);
    }
}
