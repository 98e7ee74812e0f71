/*
 * Mirrors WebView load progress on the OAuth screen's progress bar: below 100 the bar is shown and
 * set to the current value, and at 100 it is hidden.
 */
package app.login;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welbeno.plex.ui.login.WebOauthActivity;

import kotlin.jvm.internal.Intrinsics;

public final
class OauthWebChromeClient extends WebChromeClient {
    public final WebOauthActivity activity;

    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        // Only exactly 100 counts as done; a page that reports 99 keeps the bar visible at that
        // value.
        final boolean complete = newProgress == 100;
        if (complete) {
            View progress = (this.activity.getBinding()).progress;
            Intrinsics.checkNotNullExpressionValue(progress,
                    "bind.progress");
            progress.setVisibility(View.GONE);
        } else {
            View progress = (this.activity.getBinding()).progress;
            Intrinsics.checkNotNullExpressionValue(progress, "bind.progress");
            progress.setVisibility(View.VISIBLE);
            (this.activity.getBinding()).progress.setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

    public OauthWebChromeClient(final WebOauthActivity activity) {
        this.activity = activity;
    }
}
