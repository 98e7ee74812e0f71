/*
 * Exercises LoginActivity, PhoneRegisterActivity and WebOauthActivity under Robolectric against a
 * BackendServer, with an in-memory Room database and the real repositories built over a Retrofit
 * client aimed at that server. start builds the chain of client, ApiService, repositories and view
 * models, then loads them as singletons into the global Koin context, so the activities resolve
 * these exact objects. stop unregisters, stops Koin, the server and the database. Tests seed
 * accounts straight through ApiService, drive screens by setting text and clicking, and poll with
 * PasswordScreensTest.waitFor until an asynchronous result appears, such as a dialog message or a
 * finishing activity.
 */
package com.welbeno.plex.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welbeno.plex.ui.password.PasswordScreensTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.room.Room;
import analytics.EventTracker;
import api.ApiClientFactory;
import api.ApiService;
import app.channel2.DaoHub;
import app.config.AppBuildFlags;
import app.config.ConfigProvider;
import app.model.async.AppLoginViewModel;
import app.model.async.AuthCodeModel;
import app.model.async.DeviceViewModel;
import app.model.async.LoginMethodModelEvents;
import app.model.async.LoginViewModel;
import app.model.async.RepoHolderC;
import app.model.async.UserViewModel;
import app.settings.PrefsSettingsStore;
import app.settings.SettingsStore;
import com.evnozo.core.repository.AccountRepositoryImpl;
import com.evnozo.core.repository.AuthCodeRepositoryImpl;
import com.evnozo.core.repository.LoginRepositoryImpl;
import com.evnozo.core.repository.UserRepositoryImpl;
import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.core.repository.entity.LoginMethod;
import com.welbeno.plex.R;
import com.welbeno.plex.databinding.ActivityPhoneRegisterBinding;
import com.welbeno.plex.databinding.DialogImageCodeBinding;
import com.welbeno.plex.ui.dialog.ImageCodeDialog;
import databinding.ActivityLoginBinding;
import java.lang.reflect.Proxy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import moshi.DeviceInfoSource;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/**
 * The log-in screens against the stand-in backend: log in, register by e-mail and by phone with the
 * captcha and the SMS code, web log-in through the provider's callback address, WeChat not installed. Koin
 * holds the screens' view models over the real repositories.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private BackendServer server;
    private CoreDatabase db;
    private SettingsStore settings;
    private ApiService api;
    private UserViewModel users;

    /**
     * Wraps instance in a singleton BeanDefinition in Koin's root scope, for the Kotlin class of
     * type, with no qualifier and no secondary types. Its factory ignores scope and parameters and
     * always returns the same object. The definition and the module are then passed to e_2.a.
     */
    private static <T> void single(Module module, Class<T> type, T instance) {
        android.support.v4.media.e_2.a(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), null, (scope, params) -> instance, Kind.Singleton,
                CollectionsKt.emptyList()), module);
    }

    /**
     * Builds a JDK dynamic proxy for one interface. Any method declared to return boolean yields
     * false, and any method whose return type can hold answer yields answer; everything else
     * yields null. With answer null, as for EventTracker below, every non-boolean call simply
     * returns null and records nothing.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(LoginScreensTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) ->
                m.getReturnType() == boolean.class ? false : m.getReturnType().isInstance(answer) ? answer : null);
    }

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // The database lives only in memory and goes away at close. allowMainThreadQueries lets
        // the repositories query it from Robolectric's main thread, where Room would otherwise
        // throw.
        db = Room.inMemoryDatabaseBuilder(context, CoreDatabase.class).allowMainThreadQueries().build();
        settings = new PrefsSettingsStore(context, context.getPackageName());
        // Every request carries these device headers. The phone test reads the captcha back from
        // the server by the same id, device-1, so the two values must match.
        OkHttpClient client = ApiClientFactory.baseClient.getValue().newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("PV-Device-ID", "device-1")
                        .header("PV-Device-Type", "android").build()))
                .build();
        // Retrofit is aimed at this test's server URL, so every repository below talks to it
        // rather than to any configured host.
        api = ApiClientFactory.createRetrofit(client, DeviceInfoSource.moshi, server.url()).create(ApiService.class);
        // Gives the repositories and view models this test's settings and database. isSecure
        // follows whether a token has been saved, so it turns true only after a successful log-in.
        ConfigProvider config = new ConfigProvider() {
            public boolean isEnabled() { return true; }
            public SettingsStore getRouteRules() { return settings; }
            public app.vpn.Connection getServerSettings() { return null; }
            public String getToken() { return settings.getToken(); }
            public String getRegion() { return ""; }
            public AppBuildFlags getCertificate() { return AppBuildFlags.INSTANCE; }
            public DaoHub getLogSink() { return db; }
            public boolean isSecure() { return !settings.getToken().isEmpty(); }
        };
        UserRepositoryImpl userRepo = new UserRepositoryImpl(settings, db, api);
        // LoginRepositoryImpl takes the user repository, so userRepo has to exist first. Both
        // write to the same settings and db.
        LoginRepositoryImpl loginRepo = new LoginRepositoryImpl(api, settings, db, userRepo);
        AuthCodeRepositoryImpl codes = new AuthCodeRepositoryImpl(api);
        // Kept in a field so tests can read the logged-in user's info and stop can unregister it
        // from EventBus.
        users = new UserViewModel(settings, config, userRepo);
        // the Application's Koin, with this test's server, settings and database behind the log-in view models
        GlobalContext.INSTANCE.loadKoinModules(ModuleDSLKt.module(false, m -> {
                single(m, ConfigProvider.class, config);
                // The no-op proxy, so screens can report events without any tracking behind them.
                single(m, EventTracker.class, proxy(EventTracker.class, null));
                single(m, UserViewModel.class, users);
                single(m, LoginMethodModelEvents.class, new LoginMethodModelEvents(loginRepo));
                single(m, LoginViewModel.class, new LoginViewModel(codes));
                single(m, AppLoginViewModel.class, new AppLoginViewModel(config, new AccountRepositoryImpl(settings, db, api), loginRepo));
                single(m, RepoHolderC.class, new RepoHolderC(loginRepo));
                single(m, AuthCodeModel.class, new AuthCodeModel(codes));
                single(m, DeviceViewModel.class, new DeviceViewModel(loginRepo));
                // The module lambda implements a Kotlin function type from Java, so it has to
                // return Unit.INSTANCE explicitly.
                return Unit.INSTANCE;
            }), false);
    }

    @After
    public void stop() {
        // The default EventBus is process-wide. If users was registered during the test, that
        // registration is removed here so it does not linger into later tests.
        if (EventBus.getDefault().isRegistered(users)) EventBus.getDefault().unregister(users);
        // Drops the modules loaded in start, so the next test's start loads fresh ones over its
        // own server and database.
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
        db.close();
    }

    /** Clicks a debounced button (500 ms between accepted clicks). */
    private static void click(android.view.View button) throws InterruptedException {
        // The 510 ms of real sleep clears the 500 ms debounce window by 10 ms, so back-to-back
        // clicks in a test are all accepted. idle then runs the main-thread work the click posted.
        Thread.sleep(510);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text of android.R.id.message in the most recently shown dialog. It gives null
     * when there is no dialog or no such view, which waitFor predicates read simply as not yet.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private void register(String email, String password) throws Exception {
        // Calls the suspend register endpoint from Java inside runBlocking, passing the lambda's
        // continuation as the last argument. It blocks until the server answers, so the account
        // exists before any screen opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.register(email, password, "", c));
    }

    private LoginActivity openLogin(boolean registerMode) {
        // registerMode picks the registration form; the third argument is always false in these
        // tests. setup() takes the activity through create, start, resume and visible.
        Intent intent = LoginActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), registerMode, false);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void logInRefusesAnEmptyEmailAndAWrongPasswordThenLogsIn() throws Exception {
        register("a@b.io", "secret-1");
        LoginActivity login = openLogin(false);
        ActivityLoginBinding bind = login.getBinding();

        // An empty address is refused with the alert_email_empty toast, and the screen stays open.
        bind.etEmail.setText("");
        click(bind.btnLogin);
        assertEquals(login.getString(R.string.alert_email_empty), ShadowToast.getTextOfLatestToast());

        bind.etEmail.setText("a@b.io");
        bind.etPassword.setText("wrong-1");
        click(bind.btnLogin);
        // The server's refusal is shown in a dialog. No token is saved, which the empty-token
        // check below confirms.
        waitFor(() -> "wrong account or password".equals(dialogText()));
        assertFalse(login.isFinishing());
        assertEquals("", settings.getToken());

        bind.etPassword.setText("secret-1");
        click(bind.btnLogin);
        // Success ends the screen with RESULT_OK and leaves a non-empty token in settings.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(settings.getToken().isEmpty());
    }

    @Test
    public void registerByEmailLogsTheNewAccountIn() throws Exception {
        register("taken@b.io", "secret-1");
        LoginActivity login = openLogin(true);
        ActivityLoginBinding bind = login.getBinding();

        bind.etAccount.setText("taken@b.io");
        bind.etPassword.setText("secret-2");
        click(bind.btnRegister);
        // Registering an address already taken shows the server's message in a dialog and keeps
        // the form open.
        waitFor(() -> "this account is already registered".equals(dialogText()));
        assertFalse(login.isFinishing());

        bind.etAccount.setText("new@b.io");
        bind.etPassword.setText("secret-2");
        click(bind.btnRegister);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(settings.getToken().isEmpty());
        assertEquals("new@b.io", users.getUserInfo().getEmail());
    }

    @Test
    public void registerByPhoneWithTheCaptchaAndTheSmsCode() throws Exception {
        LoginActivity login = openLogin(true);
        ActivityLoginBinding bind = login.getBinding();
        bind.etAccount.setText("+86 13800000000");
        bind.etPassword.setText("secret-3");
        // With this phone number in the account field, the register click leads to the captcha
        // dialog rather than finishing the screen.
        click(bind.btnRegister);

        // The captcha dialog loads the image the server shows this device; the code typed sends the SMS code.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageCodeDialog && server.captcha("device-1") != null);
        ImageCodeDialog captcha = (ImageCodeDialog) ShadowDialog.getLatestDialog();
        DialogImageCodeBinding captchaBind = (DialogImageCodeBinding) captcha.getBinding();
        // Types exactly the captcha the server issued for this device, then sends it.
        captchaBind.editText.setText(server.captcha("device-1"));
        captchaBind.btnSend.performClick();
        // A correct captcha makes LoginActivity start PhoneRegisterActivity with the number passed
        // as extra-name.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("+86 13800000000", next.getStringExtra("extra-name"));
        // The server keys SMS codes by the number without its leading plus, as 86 13800000000.
        String sms = server.code("86 13800000000");
        assertNotNull(sms);

        PhoneRegisterActivity phone = Robolectric.buildActivity(PhoneRegisterActivity.class, next).setup().get();
        ActivityPhoneRegisterBinding phoneBind = phone.getBinding();
        // The resend button counts down after the start.
        assertFalse(phoneBind.tvRetry.isClickable());
        // Builds a code that is always wrong: 0000 followed by a fifth digit that differs from the
        // real code's fifth digit. For example, a real code 12340 gives 00001, and 12345 gives
        // 00000. Filling the field submits it with no button press.
        phoneBind.editText.setText("0000" + (sms.charAt(4) == '0' ? '1' : '0'));
        waitFor(() -> "wrong verification code".equals(dialogText()));
        assertFalse(phone.isFinishing());

        // The refused code gives the field back for the right one.
        assertTrue(phoneBind.editText.isEnabled());
        phoneBind.editText.setText(sms);
        waitFor(phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        // The stored phone keeps only the national number: the country code and the space are
        // dropped.
        assertEquals("13800000000", users.getUserInfo().getPhone());
    }

    @Test
    public void webLogInTakesTheProvidersCallbackAddress() throws Exception {
        String base = server.url() + "/oauth/facebook";
        // The method carries base + /callback and base as its two addresses, both on this test's
        // server. The checks below show that only URLs under base + /callback are taken over.
        LoginMethod facebook = new LoginMethod("facebook", "Facebook", base + "/callback", base);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebOauthActivity.class).putExtra("extra-method", facebook);
        WebOauthActivity web = Robolectric.buildActivity(WebOauthActivity.class, intent).setup().get();

        // Another page of the provider loads as usual.
        assertFalse(WebOauthActivity.interceptCallbackUrl(web, web.getWeb(), base + "?step=2"));
        // A callback URL returns true and starts the log-in with its query; the uid becomes the
        // user's nickname, as asserted below.
        assertTrue(WebOauthActivity.interceptCallbackUrl(web, web.getWeb(), base + "/callback?uid=joe"));
        waitFor(web::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("joe", users.getUserInfo().getNickname());
    }

    @Test
    public void weChatLogInSaysWhenWeChatIsNotInstalled() throws Exception {
        LoginActivity login = openLogin(false);
        // the server's methods are drawn as icons: the WeChat one is tapped
        android.widget.LinearLayout icons = login.getBinding().thirdLayout;
        // Icons appear only once the server's method list has arrived, hence the wait before
        // scanning.
        waitFor(() -> icons.getChildCount() > 0);
        for (int i = 0; i < icons.getChildCount(); i++) {
            android.widget.ImageView icon = (android.widget.ImageView) icons.getChildAt(i);
            // Each icon is identified by the drawable resource it was created from. Only the
            // R.mipmap.wechat one is tapped.
            if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.wechat) icon.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's package manager reports no such app installed, so the tap shows the
        // wechat_uninstalled message in a dialog.
        assertEquals(login.getString(R.string.wechat_uninstalled), dialogText());
    }
}
