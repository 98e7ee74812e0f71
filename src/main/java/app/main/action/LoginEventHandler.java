/*
 * Routes a user event to the activity's auth handler: a login event starts a login for that user,
 * and any other event re-initialises the session.
 */
package app.main.action;

import com.welbeno.plex.ui.main.MainActivity;

import event.UserEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginEventHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override()
    public final Object invoke(Object obj) {
        UserEvent userEvent = (UserEvent) obj;
        Intrinsics.checkNotNullParameter(userEvent, "it");
        // areEqual is null-safe, so a null or unknown type falls through to initSession. The user
        // id is turned into text with String.valueOf before the login call.
        if (Intrinsics.areEqual(userEvent.type, "login")) {
            activity.getAuthHandler().login(activity, String.valueOf(userEvent.user.getUserId()));
        } else {
            activity.getAuthHandler().initSession();
        }
        return Unit.INSTANCE;
    }

    public LoginEventHandler(MainActivity mainActivity) {
        super(1);
        activity = mainActivity;
    }
}
