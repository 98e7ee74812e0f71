package com.welbeno.plex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.room.Room;
import analytics.EventTracker;
import app.channel2.DaoHub;
import app.config.AppBuildFlags;
import app.config.ConfigProvider;
import app.di.AppModule;
import app.di.AppModuleDefinition;
import app.di.CoreModuleDefinition;
import app.di.RepositoryModuleDefinition;
import app.settings.PrefsSettingsStore;
import app.settings.SettingsStore;
import app.vpn.Connection;
import app.vpn.ConnectionImpl;
import com.evnozo.core.repository.database.CoreDatabase;
import com.welbeno.plex.R;
import com.welbeno.plex.databinding.FragmentMainBinding;
import com.welbeno.plex.ui.login.LoginActivity;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import okhttp3.HttpUrl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.dsl.ModuleDSLKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import server.BackendServer;
import shadows.ShadowGifInfoHandle;
import shadows.ShadowGifLibraryLoader;

/**
 * The launch flow and the main screen from MainActivity's start, against the stand-in server: splash, the guide
 * (first start), the main screen with its drawer and channel card, and the main screen's jobs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = {ShadowGifLibraryLoader.class, ShadowGifInfoHandle.class})
public class MainScreenTest {
    private BackendServer server;
    private CoreDatabase db;
    private SettingsStore settings;
    private Connection connection;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        settings = new PrefsSettingsStore(app, app.getPackageName());
        db = Room.inMemoryDatabaseBuilder(app, CoreDatabase.class).allowMainThreadQueries().build();
        ConfigProvider config = new ConfigProvider() {
            public boolean isEnabled() { return true; }
            public SettingsStore getRouteRules() { return settings; }
            public Connection getServerSettings() { return connection; }
            public String getToken() { return settings.getToken(); }
            public String getRegion() { return "{}"; }
            public AppBuildFlags getCertificate() { return AppBuildFlags.INSTANCE; }
            public DaoHub getLogSink() { return db; }
            public boolean isSecure() { return !settings.getToken().isEmpty(); }
        };
        // the Application's Koin, with the app/di modules loaded again on this test's settings, database and connection
        Koin koin = GlobalContext.INSTANCE.get();
        koin.loadModules(java.util.Arrays.asList(ModuleDSLKt.module(false, new AppModuleDefinition(config)), ModuleDSLKt.module(false, AppModule.INSTANCE),
                ModuleDSLKt.module(false, RepositoryModuleDefinition.INSTANCE), ModuleDSLKt.module(false, CoreModuleDefinition.INSTANCE)), true, false);
        // the stand-in server's port instead of the build's host
        int port = HttpUrl.get(server.url()).port();
        for (String name : new String[] {"app", "heartbeat"}) {
            StringQualifier q = new StringQualifier(name);
            Retrofit real = koin.get(Reflection.getOrCreateKotlinClass(Retrofit.class), q, null);
            single(koin, Retrofit.class, q, real.newBuilder().baseUrl(real.baseUrl().newBuilder().port(port).build()).build());
        }
        single(koin, EventTracker.class, null, deep(EventTracker.class));
        connection = new ConnectionImpl(app);
    }

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
        db.close();
    }

    private static <T> void single(Koin koin, Class<T> type, Qualifier qualifier, T instance) {
        BeanDefinition<T> definition = new BeanDefinition<>(koin.getScopeRegistry().getRootScope().getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), qualifier, (scope, params) -> instance, Kind.Singleton, Collections.emptyList());
        koin.getInstanceRegistry().saveMapping(true, BeanDefinitionKt.indexKey(definition.getPrimaryType(), qualifier, definition.getScopeQualifier()),
                new SingleInstanceFactory<>(definition), false);
    }

    /** The analytics services (not in the build): each call does nothing, and what it hands back does the same. */
    @SuppressWarnings("unchecked")
    private static <T> T deep(Class<T> type) {
        return (T) Proxy.newProxyInstance(MainScreenTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class || r == long.class) return r == int.class ? (Object) 0 : (Object) 0L;
            return r.isInterface() ? deep(r) : null;
        });
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Clicks a debounced view (500 ms between accepted clicks). */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment fragment(Activity activity, String tag) {
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Starts MainActivity as the launcher does and waits for the main screen (shown, splash gone). */
    private MainFragment launchToMain(ActivityController<MainActivity> controller) throws InterruptedException {
        MainActivity activity = controller.get();
        waitFor(() -> fragment(activity, "main") != null && fragment(activity, "main").isVisible() && fragment(activity, "splash") == null);
        return (MainFragment) fragment(activity, "main");
    }

    @Test
    public void firstStartShowsTheGuideWhichAsksForALogInThenTheMainScreenAndASecondStartSkipsIt() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = first.get();
        waitFor(() -> fragment(activity, "guide") != null && fragment(activity, "guide").isResumed());
        assertNull(fragment(activity, "main"));

        click(fragment(activity, "guide").requireView().findViewById(R.id.btnConfirm));
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        launchToMain(first);
        assertNull(fragment(activity, "guide"));
        first.pause().stop().destroy();

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> fragment(second.get(), "main") != null || fragment(second.get(), "guide") != null);
        assertNull(fragment(second.get(), "guide"));
        launchToMain(second);
    }

    @Test
    public void loggedOutTheDrawerOffersLogInAndTheCardShowsTheSmartChannel() throws Exception {
        settings.setLatestGuideVersion();
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        FragmentMainBinding bind = main.getBinding();
        assertEquals(View.VISIBLE, bind.tvNavigationLogin.getVisibility());
        assertEquals(View.GONE, bind.tvNavigationAccount.getVisibility());
        waitFor(() -> main.getString(R.string.smart_connection).equals(bind.tvChannelName.getText().toString()));
        assertEquals(View.GONE, bind.tvChannelPing.getVisibility());

        bind.toolbar.getChildAt(0).performClick();
        click(bind.tvNavigationLogin);
        Intent login = shadowOf(main.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
