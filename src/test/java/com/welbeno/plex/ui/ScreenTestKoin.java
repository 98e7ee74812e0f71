/*
 * Provides the dependency graph that screen tests run on, plus an HTTP client for the backend. The
 * constructor reuses the Koin the Application started, or starts one from the app's modules with
 * an in-memory database. Either way it then binds an event tracker if none exists, builds an
 * ApiService on the server's URL and rebinds the update and help repositories to that service.
 * logIn stores a token that the client's interceptor adds to every later request, and stop undoes
 * only what the constructor started.
 */
package com.welbeno.plex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import analytics.EventTracker;
import api.ApiClientFactory;
import api.ApiService;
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
import app.vpn.ConnectionState;
import com.evnozo.core.repository.CheckUpdatesRepositoryImpl;
import com.evnozo.core.repository.ManagerRepository;
import com.evnozo.core.repository.FeedbackRepository;
import com.evnozo.core.repository.HelpRepositoryImpl;
import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.core.widget.RecyclerWheelView;
import com.welbeno.plex.R;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import kotlin.jvm.internal.Reflection;
import moshi.DeviceInfoSource;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.dsl.ModuleDSLKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;
import com.evnozo.core.repository.common.ApiResult;
import com.evnozo.core.repository.entity.UserInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Koin for the screen tests of the settings and help screens, against the stand-in backend: the running
 * Application's when there is one, else the app/di modules started here. A ".test" host is a closed port.
 */
public class ScreenTestKoin {
    public final BackendServer server;
    /**
     * Non-null only when this object started Koin itself, which is how stop knows whether to tear
     * Koin down.
     */
    private CoreDatabase db;
    public final SettingsStore settings;
    public final ApiService api;

    /** Starts the stand-in server; the settings and help screens reach it through Koin (the running one, else the app/di modules). */
    public ScreenTestKoin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        // with the Application running, its own calls reach the same stand-in server (where the app's hosts point)
        server = koin == null ? BackendServer.start(0) : BackendServer.startForApp();
        if (koin == null) {
            db = Room.inMemoryDatabaseBuilder(app, CoreDatabase.class).allowMainThreadQueries().build();
            SettingsStore store = new PrefsSettingsStore(app, app.getPackageName());
            // Methods returning ConnectionState give IDLE, boolean ones give false and all others
            // give null, so screens that query the connection get an idle answer.
            Connection connection = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
                    (p, m, a) -> m.getReturnType() == ConnectionState.class ? ConnectionState.IDLE : m.getReturnType() == boolean.class ? false : null);
            // The configuration the app modules read, wired to the store, the proxy connection and
            // the in-memory database above.
            ConfigProvider config = new ConfigProvider() {
                public boolean isEnabled() { return true; }
                public SettingsStore getRouteRules() { return store; }
                public Connection getServerSettings() { return connection; }
                public String getToken() { return ""; }
                public String getRegion() { return ""; }
                public AppBuildFlags getCertificate() { return AppBuildFlags.INSTANCE; }
                public DaoHub getLogSink() { return db; }
                public boolean isSecure() { return false; }
            };
            // Starts the global Koin with the configuration module first, then the app, repository
            // and core definitions.
            koin = GlobalContext.INSTANCE.startKoin(k -> {
                k.modules(ModuleDSLKt.module(false, new AppModuleDefinition(config)), ModuleDSLKt.module(false, AppModule.INSTANCE),
                        ModuleDSLKt.module(false, RepositoryModuleDefinition.INSTANCE), ModuleDSLKt.module(false, CoreModuleDefinition.INSTANCE));
                return kotlin.Unit.INSTANCE;
            }).getKoin();
        }
        // Only a missing tracker is filled in. Its methods return a proxy with null-returning
        // methods when their result type is an interface, and null otherwise, so chained calls do
        // not reach a null.
        if (koin.getOrNull(Reflection.getOrCreateKotlinClass(EventTracker.class), null, null) == null) {
            single(koin, EventTracker.class, (EventTracker) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {EventTracker.class},
                    (p, m, a) -> m.getReturnType().isInterface() ? Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {m.getReturnType()}, (q, n, b) -> null) : null));
        }
        ConfigProvider config = (ConfigProvider) koin.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null);
        // The store the configuration hands out, whichever graph it came from; the interceptor
        // reads its token on every request.
        settings = config.getRouteRules();
        HttpUrl backend = HttpUrl.get(server.url());
        // Rewrites hosts ending in .test and adds the fixed device id. It adds a bearer header
        // only while the store's token is non-empty: once logIn sets token t, every later call
        // carries Authorization: Bearer t.
        OkHttpClient client = ApiClientFactory.baseClient.getValue().newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().endsWith(".test")) {
                url = url.newBuilder().host(backend.host()).port(1).build();
            }
            okhttp3.Request.Builder request = chain.request().newBuilder().url(url).header("PV-Device-ID", "device-1");
            if (!settings.getToken().isEmpty()) request.header("Authorization", "Bearer " + settings.getToken());
            return chain.proceed(request.build());
        }).build();
        api = ApiClientFactory.createRetrofit(client, DeviceInfoSource.moshi, server.url()).create(ApiService.class);
        // single overrides any existing binding, so the update check and help screens end up on
        // this api.
        single(koin, ManagerRepository.class, new CheckUpdatesRepositoryImpl(api));
        single(koin, FeedbackRepository.class, new HelpRepositoryImpl(api));
    }

    /** Registers the account on the stand-in server and logs this app in with its token. */
    public void logIn(String account) throws InterruptedException {
        // The registration's response is discarded; only the login body is read, and its token
        // becomes the stored session.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.register(account, "secret-1", "", c));
        Object login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.login(account, "secret-1", c));
        settings.setToken(((ApiResult<UserInfo>) ((retrofit2.Response<?>) login).body()).getData().getToken());
    }

    /**
     * The server always stops; Koin and the database stop only when db shows this object created
     * them.
     */
    public void stop() {
        server.stop();
        if (db != null) {
            GlobalContext.INSTANCE.stopKoin();
            db.close();
        }
    }

    /**
     * Builds a singleton definition in the root scope that always returns the given instance. It
     * is saved with override allowed, so it replaces any earlier unqualified binding of that type.
     */
    public static <T> void single(Koin koin, Class<T> type, T instance) {
        BeanDefinition<T> definition = new BeanDefinition<>(koin.getScopeRegistry().getRootScope().getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), null, (scope, params) -> instance, Kind.Singleton, Collections.emptyList());
        koin.getInstanceRegistry().saveMapping(true, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, definition.getScopeQualifier()),
                new SingleInstanceFactory<>(definition), false);
    }

    /**
     * Polls at most 200 times, each time advancing the main looper 50 ms and sleeping 20 ms for
     * background threads. That allows up to 10 s of looper time and 4 s of sleep before the final
     * assertion fails.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Only dialogs with the platform's android.R.id.message view work here; without it
     * findViewById gives null and getText throws.
     */
    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

}
