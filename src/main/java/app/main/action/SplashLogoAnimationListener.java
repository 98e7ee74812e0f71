/*
 * Waits for the splash logo animation to end and then, after a short pause, lets the splash
 * fragment signal that it has finished. Only the end callback acts; the start, repeat and cancel
 * callbacks just check that the animator is non-null.
 */
package app.main.action;

import android.animation.Animator;
import android.view.View;

import com.welbeno.plex.ui.main.SplashFragment;

import com.welbeno.plex.databinding.FragmentSplashBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SplashLogoAnimationListener implements Animator.AnimatorListener {
    public final SplashFragment fragment;

    @Override() // android.animation.Animator$AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override() // android.animation.Animator$AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // checkNotNull throws if the fragment's view binding is already gone, so this relies on
        // the view still existing when the animation ends.
        FragmentSplashBinding splashBinding = (FragmentSplashBinding) fragment.getBinding();
        Intrinsics.checkNotNull(splashBinding);
        View logoView = splashBinding.ivLogo;
        Intrinsics.checkNotNullExpressionValue(logoView, "bind.ivLogo");
        // Move on shortly after the logo animation has finished.
        SplashNavigationRunnable splashNavigationRunnable = new SplashNavigationRunnable(fragment);
        // Posting through the logo view runs the navigation runnable on that view's UI thread 200
        // milliseconds later.
        logoView.postDelayed(splashNavigationRunnable, 200L);
    }

    @Override() // android.animation.Animator$AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override() // android.animation.Animator$AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public SplashLogoAnimationListener(SplashFragment fragment) {
        this.fragment = fragment;
    }
}
