/*
 * Sends every navigation in the OAuth WebView through WebOauthActivity.interceptCallbackUrl, whose
 * boolean tells the WebView whether to skip loading the URL itself, and logs each page start under
 * the activity's tag.
 */
package app.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welbeno.plex.ui.login.WebOauthActivity;
import app.logging.Logger2;
import text.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

public final
class OauthWebViewClient extends WebViewClient {
    public final WebOauthActivity activity;

    /**
     * String-based callback; the URL is passed on unchanged.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        return WebOauthActivity.interceptCallbackUrl(this.activity, view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Uri uri;
        String url;
        // The URL comes from the request's Uri. A null request or a null Uri falls through to pass
        // a null URL, so interceptCallbackUrl receives null in that case.
        if (request != null) {
            uri = request.getUrl();
            if (uri != null) {
                url = uri.toString();
                return WebOauthActivity.interceptCallbackUrl(this.activity, view, url);
            }
        }
        url = null;
        return WebOauthActivity.interceptCallbackUrl(this.activity, view, url);
    }

    public OauthWebViewClient(final WebOauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Logs after the base call, using the URL as given, which may be null.
        Logger2.withTag(
                this.activity.getTag()
        ).log(TextFormatter.format("load url=", url));
    }
}
