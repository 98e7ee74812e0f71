/*
 * Receives StatusMessage events through EventBus, logs the code of each event under the
 * LoginMethodModel tag and forwards the event to an optional listener. It also keeps the login
 * repository it was built with.
 */
package app.model.async;

import com.evnozo.core.repository.LoginRepository;
import event.StatusMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger2;
import viewmodel.BaseViewModel;

public final class LoginMethodModelEvents extends BaseViewModel {
    public final LoginRepository repo;
    public Function1<? super StatusMessage, Unit> listener;

    /**
     * EventBus calls this for each posted StatusMessage while this object is registered with a
     * bus.
     */
    @org.greenrobot.eventbus.Subscribe
    public final void loginEvent(final StatusMessage event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Logger2.withTag("LoginMethodModel").log("登录状态 " + event.code);
        // When no listener is set, the event is only logged and nothing else happens.
        if (listener != null) {
            Function1<? super StatusMessage, Unit> callback = listener;
            callback.invoke(event);
        }
    }

    public LoginMethodModelEvents(LoginRepository repo) {
        super();
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
    }
}
