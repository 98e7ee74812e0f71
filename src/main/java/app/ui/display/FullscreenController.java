package app.ui.display;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Controller for hiding and showing the system bars in the app's activities.
 */
public final class FullscreenController {
    public final Activity activity;

    public FullscreenController(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Changes the decor view's system UI flags and the window flags together, so hiding and
     * showing stay symmetric.
     */
    public final void setSystemBarsVisible(boolean visible) {
        // Clearing restores the bars; the other branch sets the same two flags.
        if (visible) {
            clearSystemUiFlags(4);
            this.activity.getWindow().clearFlags(1024);
        } else {
            addSystemUiFlags(4);
            this.activity.getWindow().addFlags(1024);
        }
    }

    /** The name ImageActivity calls {@link #setSystemBarsVisible} by. */
    public final void setFullscreen(boolean visible) {
        setSystemBarsVisible(visible);
    }

    /**
     * Lets the window's content extend into the display cutout on the short edges (API 28 and up).
     */
    public final void enableCutoutMode() {
        // 刘海屏
        if (Build.VERSION.SDK_INT < 28) return;

        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The attributes must be set again for the change to reach the window.
        this.activity.getWindow().setAttributes(lp);
    }

    /**
     * Sets the given combination of {@code flags} in the activity's window's decor view.
     */
    public final void addSystemUiFlags(int flags) {
        View decorView = this.activity.getWindow().getDecorView();
        View currentDecorView = this.activity.getWindow().getDecorView();
        // ORs with the current value so flags set elsewhere are kept.
        decorView.setSystemUiVisibility(flags | currentDecorView.getSystemUiVisibility());
    }

    /**
     * Clears the given combination of {@code flags} in the activity's window's decor view.
     * */
    public final void clearSystemUiFlags(int flags) {
        View decorView = this.activity.getWindow().getDecorView();
        View currentDecorView = this.activity.getWindow().getDecorView();
        // Masks out only the given bits and keeps all other flags as they are.
        decorView.setSystemUiVisibility(~flags & currentDecorView.getSystemUiVisibility());
    }
}
