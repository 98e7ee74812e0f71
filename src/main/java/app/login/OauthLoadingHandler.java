/*
 * Forwards each Boolean loading flag to the display method of WebOauthActivity's progress dialog,
 * and always returns Unit.
 */
package app.login;

import app.ui.base.BaseActivity;

import com.welbeno.plex.ui.login.WebOauthActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OauthLoadingHandler extends Lambda implements Function1 {
    public final WebOauthActivity activity;

    public OauthLoadingHandler(WebOauthActivity webOauthActivity) {
        super(1);
        this.activity = webOauthActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing throws on a null flag.
        boolean loading = (Boolean) p1;
        BaseActivity baseActivity = this.activity;
        int requestCode = WebOauthActivity.DEFAULT_REQUEST_CODE;
        baseActivity.getProgressDialog().display(loading);
        return Unit.INSTANCE;
    }
}
