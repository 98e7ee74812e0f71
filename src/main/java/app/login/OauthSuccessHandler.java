/*
 * Ends the OAuth screen once user info arrives. It hides the progress dialog, sets RESULT_OK and
 * finishes the activity, so the activity that started it sees a success result.
 */
package app.login;

import android.app.Activity;
import app.ui.base.BaseActivity;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.login.WebOauthActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OauthSuccessHandler extends Lambda implements Function1 {
    public final WebOauthActivity activity;

    public OauthSuccessHandler(WebOauthActivity webOauthActivity) {
        super(1);
        this.activity = webOauthActivity;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((UserInfo) it, "it");
        BaseActivity baseActivity = this.activity;
        int requestCode = WebOauthActivity.DEFAULT_REQUEST_CODE;
        // display(false) runs before finish, so the dialog is closed while its activity is still
        // running.
        baseActivity.getProgressDialog().display(false);
        this.activity.getClass();
        // The result is set before finish, because a result set afterwards is not delivered.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
