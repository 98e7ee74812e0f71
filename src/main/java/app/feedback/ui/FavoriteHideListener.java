/*
 * Animation listener that, once its animation ends, hides the normal icon of a FavoriteView and
 * sets that icon's alpha back to fully opaque. The other three events do nothing beyond the null
 * check on the animator.
 */
package app.feedback.ui;

import android.view.View;
import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

import com.welbeno.plex.widget.FavoriteView;

/**
 * <p>描述：动画结束时隐藏图标并恢复透明度</p>
 */
public final class FavoriteHideListener implements Animator.AnimatorListener {
    public final FavoriteView favoriteView;

    public FavoriteHideListener(FavoriteView favoriteView) {
        this.favoriteView = favoriteView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        this.favoriteView.normalIcon.setVisibility(View.GONE);
        // Alpha is restored after hiding so the icon is fully opaque the next time it is made
        // visible, even if the animation changed its alpha.
        this.favoriteView.normalIcon.setAlpha(1.0f);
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
