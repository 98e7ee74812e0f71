/*
 * Watches layout passes of the app manager screen and clears focus from the search field once the
 * visible window frame is nearly the full root height. Each pass refills the same Rect with the
 * window's visible display frame and compares its height with the root view's height.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import databinding.AppManagerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardHideListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;

    /**
     * One Rect is reused and overwritten on every pass, so no new object is made per layout.
     */
    public final Rect visibleRect;

    public final AppManagerBinding binding;

    public KeyboardHideListener(final View rootView, final Rect visibleRect, final AppManagerBinding binding) {
        this.rootView = rootView;
        this.visibleRect = visibleRect;
        this.binding = binding;
    }

    @Override
    public final void onGlobalLayout() {
        final View rootView = this.rootView;
        final Rect visibleRect = this.visibleRect;
        final AppManagerBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(rootView, "$root");
        Intrinsics.checkNotNullParameter(visibleRect, "$rect");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        rootView.getWindowVisibleDisplayFrame(visibleRect);
        int screenHeight = rootView.getHeight();
        // Example: for a root 2000 px tall the limit is 1600. A visible height of 1900 clears
        // focus, while 1100, with the keyboard covering part of the window, does not. The
        // comparison is done in float.
        if (visibleRect.height() > screenHeight * 0.8f) {
            // keyboard hide or others
            binding.searchInput.clearFocus();
        }
    }
}
