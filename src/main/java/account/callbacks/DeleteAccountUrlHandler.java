/*
 * Takes a host string and builds a delete-account URL on it, with device id, token and locale as
 * query parameters. It then opens that URL in a browser from the captured activity.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import commonutil.BrowserUtils;

public final class DeleteAccountUrlHandler extends Lambda implements Function1 {
    public final AccountActivity activity;

    public DeleteAccountUrlHandler(AccountActivity accountActivity) {
        super(1);
        activity = accountActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String domain = (String) obj;
        Intrinsics.checkNotNullParameter(domain, "host");
        // The host is prepended exactly as given. String.format then fills the three %s slots in
        // order: device id from the route rules, token, then the session's resolved locale.
        String template = domain + "/delete-account?device_id=%s&token=%s&lang=%s";
        String url = String.format(template, activity.getComponent().getRouteRules().getDeviceId(), activity.getComponent().getRouteRules().getToken(), activity.getScopeSession().resolveLocale());
        BrowserUtils.openUrl(activity, url);
        return Unit.INSTANCE;
    }
}
