/*
 * Wires RepoHolderC and UserViewModel to repositories that share one settings store and an
 * in-memory database. It registers an account, then logs in twice: once with a wrong password and
 * once with the right one. The login helper pumps the main looper to turn the binder's two
 * callbacks into one return value. The event lists record what UserViewModel observed.
 */
package app.model.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.room.Room;
import api.ApiClientFactory;
import api.ApiService;
import app.config.ConfigProvider;
import app.settings.PrefsSettingsStore;
import app.settings.SettingsStore;
import com.evnozo.core.repository.LoginRepositoryImpl;
import com.evnozo.core.repository.UserRepositoryImpl;
import com.evnozo.core.repository.common.Resource;
import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.core.repository.entity.UserInfo;
import event.UserEvent;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Proxy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import moshi.DeviceInfoSource;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/**
 * Log in (the view model's part): RepoHolderC's login through its binder against the stand-in backend.
 * A wrong password reaches the binder's result and posts nothing; the right one saves the token and posts the
 * UserEvent("login") that reaches the log-in screen's observer on UserViewModel (and not a "logout" observer).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {
    private BackendServer server;
    private CoreDatabase db;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        // Robolectric's test thread is the main thread, and Room refuses main-thread queries
        // unless they are allowed here.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CoreDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void stop() {
        server.stop();
        db.close();
    }

    /**
     * A RESUMED owner makes LiveData observers active at once, so values reach them without any
     * screen.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        { lifecycle.setCurrentState(Lifecycle.State.RESUMED); }
        public Lifecycle getLifecycle() { return lifecycle; }
    };

    /** Starts the login and runs the main looper until the binder has delivered a user or a failed result. */
    private Object login(RepoHolderC model, String account, String password) throws InterruptedException {
        // A one-slot array, because a lambda can only capture an effectively final local; either
        // callback writes into it.
        Object[] out = new Object[1];
        LoginCoroutineKt.login(model, account, password, binder -> {
            binder.onResult = result -> { out[0] = result; return Unit.INSTANCE; };
            binder.observe(owner, user -> { out[0] = user; return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        // The loop runs up to 1000 rounds of 10 ms and stops as soon as a result or a user lands.
        for (int i = 0; i < 1000 && out[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs the work posted after the value, so the assertions see the settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore settings = new PrefsSettingsStore(context, context.getPackageName());
        // Only the device headers are added, with no Authorization, as before any login.
        OkHttpClient client = ApiClientFactory.baseClient.getValue().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("PV-Device-ID", "device-1").header("PV-Device-Type", "android").build()))
                .build();
        ApiService api = ApiClientFactory.createRetrofit(client, DeviceInfoSource.moshi, server.url()).create(ApiService.class);
        // The account must exist before either login attempt.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.register("a@b.io", "secret-1", "", c));
        // The model gets the same settings and database objects as UserViewModel, so a saved token
        // or user is visible to both.
        RepoHolderC model = new RepoHolderC(new LoginRepositoryImpl(api, settings, db, new UserRepositoryImpl(settings, db, api)));
        // The screen closes on the "login" event it observes through UserViewModel.
        UserViewModel users = new UserViewModel(settings, (ConfigProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ConfigProvider.class}, (proxy, method, args) -> null), new UserRepositoryImpl(settings, db, api));
        List<UserEvent> logins = new ArrayList<>();
        List<UserEvent> logouts = new ArrayList<>();
        users.observeEvent(owner, "login", e -> { logins.add(e); return Unit.INSTANCE; });
        users.observeEvent(owner, "logout", e -> { logouts.add(e); return Unit.INSTANCE; });
        try {
            Object refused = login(model, "a@b.io", "wrong-1");
            assertTrue(refused instanceof Resource);
            // Any nonzero code counts as refused; the exact code is not checked.
            assertTrue(((Resource<?>) refused).code != 0);
            assertTrue(logins.isEmpty());
            // The refusal saved no token.
            assertEquals("", settings.getToken());
            // The loading flag is cleared after a failed login too.
            assertFalse(model.getLoading());

            UserInfo user = (UserInfo) login(model, "a@b.io", "secret-1");
            assertFalse(user.getToken().isEmpty());
            assertEquals(user.getToken(), settings.getToken());
            // There is exactly one login event, it carries the user the binder delivered, and
            // UserViewModel now holds that user.
            assertEquals(1, logins.size());
            assertEquals(user, logins.get(0).user);
            assertEquals(user, users.getUserInfo());
            // A login must not trigger the logout observer.
            assertTrue(logouts.isEmpty());
        } finally {
            // EventBus.getDefault() is process-wide and onCleared never runs here, so the model is
            // unregistered by hand to keep it from outliving the test.
            EventBus.getDefault().unregister(users);
        }
    }
}
