/*
 * Completes the splash fragment's finished signal with Unit when run, so code waiting on that
 * signal can go on.
 */
package app.main.action;

import com.welbeno.plex.ui.main.SplashFragment;

import kotlin.Unit;

public final class SplashNavigationRunnable implements Runnable {
    public final SplashFragment fragment;

    @Override() // java.lang.Runnable
    public final void run() {
        fragment.getSplashFinished().complete(Unit.INSTANCE);
    }

    public SplashNavigationRunnable(SplashFragment splashFragment) {
        fragment = splashFragment;
    }
}
