/*
 * Sets up the binder for the OAuth request in WebOauthActivity. Loading flags go to
 * OauthLoadingHandler, which drives the activity's progress dialog. Each UserInfo result goes to
 * OauthSuccessHandler, which is observed with the activity as owner.
 */
package app.login;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.login.WebOauthActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OauthBinderConfig extends Lambda implements Function1 {
    public final WebOauthActivity activity;

    public OauthBinderConfig(WebOauthActivity webOauthActivity) {
        super(1);
        this.activity = webOauthActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        ModelBinder binder = (ModelBinder) p1;
        // A null binder throws before any callback is attached.
        Intrinsics.checkNotNullParameter(binder, "$this$oauth");
        binder.onLoading = new OauthLoadingHandler(this.activity);
        WebOauthActivity webOauthActivity = this.activity;
        binder.observe(webOauthActivity, new OauthSuccessHandler(webOauthActivity));
        return Unit.INSTANCE;
    }
}
