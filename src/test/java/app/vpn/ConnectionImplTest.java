/*
 * Drives ConnectionImpl end to end under Robolectric: a local BackendServer answers the
 * repositories, an in-memory Room database holds their data, and the VpnService runs in the test
 * process through a faked bind. Each test replaces the Application's Koin singletons with objects
 * built on that server and database, logs a device in, and then pumps the main looper while
 * forwarding the app's VPN starts to the service. A listener collects every state and error status
 * in arrival order in seen, and the tests compare that sequence. Koin is stopped after each test
 * together with the server and the database.
 */
package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.room.Room;
import api.ApiClientFactory;
import api.ApiService;
import app.channel2.DaoHub;
import app.config.AppBuildFlags;
import app.config.ConfigProvider;
import app.net.interceptors.AppHeaderInterceptor;
import app.settings.PrefsSettingsStore;
import app.settings.SettingsStore;
import com.evnozo.core.repository.AccountRepositoryImpl;
import com.evnozo.core.repository.ChannelRepositoryImpl;
import com.evnozo.core.repository.ConnectionGuardRepository;
import com.evnozo.core.repository.ConnectionRepositoryImpl;
import com.evnozo.core.repository.DevicesRepositoryImpl;
import com.evnozo.core.repository.GuardConfigRepository;
import com.evnozo.core.repository.HeartbeatRepositoryImpl;
import com.evnozo.core.repository.common.Resource;
import com.evnozo.core.repository.entity.DeviceInfo;
import com.evnozo.core.repository.entity.GuardConfig;
import com.evnozo.core.proxy.HeartbeatCheckService;
import api.ConnectionCheckApi;
import com.evnozo.core.repository.LoginRepositoryImpl;
import com.evnozo.core.repository.UserRepositoryImpl;
import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.ss.bg.VpnService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import moshi.DeviceInfoProvider;
import moshi.DeviceInfoSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import server.BackendServer;

/** ConnectionImpl against the stand-in backend and the VPN core's stand-in service. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ConnectionImplTest {
    private BackendServer server;
    private CoreDatabase db;
    private SettingsStore settings;
    private ApiService api;
    private ConnectionImpl connection;
    /**
     * States, plus the status value of each ConnectFailure, in the order the listener got them;
     * cleared by a test that wants a fresh sequence.
     */
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // The server is started first because its url() is the base URL of every Retrofit client
        // built below.
        server = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        settings = new PrefsSettingsStore(app, app.getPackageName());
        // Main-thread queries are allowed because Robolectric's test thread is the main thread,
        // where Room would otherwise refuse them.
        db = Room.inMemoryDatabaseBuilder(app, CoreDatabase.class).allowMainThreadQueries().build();
        ConfigProvider config = new ConfigProvider() {
            public boolean isEnabled() { return true; }
            public SettingsStore getRouteRules() { return settings; }
            // Reads the connection field at call time, so it returns null until
            // connectionOnTheStandIn assigns it.
            public Connection getServerSettings() { return connection; }
            public String getToken() { return "plex-test"; }
            public String getRegion() { return "{}"; }
            public AppBuildFlags getCertificate() { return AppBuildFlags.INSTANCE; }
            public DaoHub getLogSink() { return db; }
            public boolean isSecure() { return true; }
        };
        // Every request passes through AppHeaderInterceptor with this config, and the Moshi
        // instance is the one the device-info code also uses.
        api = ApiClientFactory.createRetrofit(ApiClientFactory.baseClient.getValue().newBuilder()
                .addInterceptor(new AppHeaderInterceptor(config)).build(), DeviceInfoSource.moshi, server.url()).create(ApiService.class);
        // the Application's Koin, with this test's settings, database and server in place of its own
        Koin koin = org.koin.core.context.GlobalContext.INSTANCE.get();
        single(koin, SettingsStore.class, settings);
        single(koin, ConnectionGuardRepository.class, new ConnectionRepositoryImpl(api, db, new DeviceInfoProvider(DeviceInfoSource.moshi)));
        single(koin, ConfigProvider.class, config);
        // The heartbeat repository gets its own ConnectionCheckApi client, with the same
        // interceptor and base URL as api.
        single(koin, GuardConfigRepository.class, new HeartbeatRepositoryImpl(ApiClientFactory.createRetrofit(ApiClientFactory.baseClient.getValue().newBuilder()
                .addInterceptor(new AppHeaderInterceptor(config)).build(), DeviceInfoSource.moshi, server.url()).create(ConnectionCheckApi.class), db, new DeviceInfoProvider(DeviceInfoSource.moshi)));
        single(koin, app.model.async.ChannelRepository.class, new app.model.async.ChannelRepository(config, new ChannelRepositoryImpl(api, db)));
    }

    @After
    public void stop() {
        // Clears the global Koin context so that the next test's Application can start its own.
        DefaultContextExtKt.stopKoin();
        server.stop();
        db.close();
    }

    /**
     * Registers instance as a Koin singleton in the root scope under its type's key. allowOverride
     * is true, so it replaces whatever the Application registered for that type, and the override
     * warning is turned off.
     */
    private static <T> void single(Koin koin, Class<T> type, T instance) {
        BeanDefinition<T> definition = new BeanDefinition<>(koin.getScopeRegistry().getRootScope().getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), null, (scope, params) -> instance, Kind.Singleton, Collections.emptyList());
        koin.getInstanceRegistry().saveMapping(true, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, definition.getScopeQualifier()),
                new SingleInstanceFactory<>(definition), false);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    /** Logs this device (PV-Device-ID) in to the account. */
    private void logIn(Context context, String device) throws Exception {
        // The device id is written before any request, so the password and login calls below are
        // made as that device.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("device_id", device).commit();
        UserRepositoryImpl users = new UserRepositoryImpl(settings, db, api);
        // The password is set first so that loginWithCode can log in with it; both calls block
        // until the server answers.
        await(c -> new AccountRepositoryImpl(settings, db, api).resetPassword("v@b.io", "secret-1", "", c));
        await(c -> new LoginRepositoryImpl(api, settings, db, users).loginWithCode("v@b.io", "secret-1", c));
    }

    /** Runs the main looper (and the started VPN service) until [last] is seen. */
    private void runUntil(Object last, ServiceController<VpnService> service) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // At most 500 rounds of at least 10 ms each. A timeout does not fail here; the assertion
        // after the call does.
        for (int i = 0; i < 500 && !seen.contains(last); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            // Robolectric only records started services, so a start carrying a profile is handed
            // to the built VpnService by hand; other starts are dropped.
            if (started != null && started.hasExtra("param-profile")) service.withIntent(started).startCommand(0, 1);
            // The real sleep lets the network and coroutine threads move on between looper runs.
            Thread.sleep(10);
        }
    }

    private ServiceController<VpnService> connectionOnTheStandIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created here and its binder is what bindService for
        // VpnServiceController.SERVICE returns, so the ConnectionImpl binds to this instance.
        ServiceController<VpnService> service = Robolectric.buildService(VpnService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VpnServiceController.SERVICE), service.get().onBind(new Intent()));
        connection = new ConnectionImpl(app);
        connection.addListener(new ConnectionListener() {
            @Override public void onStateChanged(ConnectionState state, boolean init) { seen.add(state); }
            // Every error is cast to ConnectFailure, and its status value string is recorded next
            // to the states.
            @Override public void onError(ConnectionError error) { seen.add(((ConnectionError.ConnectFailure) error).getStatus().value); }
        }, true);
        connection.bindService();
        // Idling delivers the bind, after which the connection's IDLE state reaches seen.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void connectsDisconnectsAndReportsTheDeviceLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<VpnService> service = connectionOnTheStandIn();
        logIn(app, "phone-1");

        connection.connect(false);
        runUntil(ConnectionState.CONNECTED, service);
        // IDLE comes from the bind; CONNECTING and CONNECTED come from the connect.
        assertEquals(Arrays.asList(ConnectionState.IDLE, ConnectionState.CONNECTING, ConnectionState.CONNECTED), seen);
        assertTrue(connection.isVpnRunning());
        connection.disconnect();
        runUntil(ConnectionState.STOPPED, service);
        assertEquals(ConnectionState.STOPPED, connection.getState());

        // The server still counts phone-1 as connected; the trial allows one device.
        logIn(app, "phone-2");
        seen.clear();
        connection.connect(false);
        runUntil(ConnectionState.STOPPED, service);
        // The device-limit failure arrives between CONNECTING and STOPPED, and the connection
        // never reaches CONNECTED.
        assertEquals(Arrays.asList(ConnectionState.CONNECTING, "device-limit", ConnectionState.STOPPED), seen);
    }

    @Test
    public void theHeartbeatDisconnectsAKickedDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<VpnService> service = connectionOnTheStandIn();
        logIn(app, "phone-1");
        connection.connect(false);
        runUntil(ConnectionState.CONNECTED, service);
        // Reads the guard config through the Koin-registered GuardConfigRepository, which setup
        // made a HeartbeatRepositoryImpl on the test server.
        GuardConfig guard = ((Resource<GuardConfig>) await(c -> app_get(GuardConfigRepository.class).fetchGuardConfig(c))).getData();
        HeartbeatCheckService heartbeat = Robolectric.buildService(HeartbeatCheckService.class).create().get();

        // A first check while this device is still bound leaves the connection connected; the
        // looper is idled before and after a real 300 ms pause so the check's work completes.
        heartbeat.onStartCommand(new Intent("runCheck.ACTION").putExtra("GuardConfig.extra", guard), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionState.CONNECTED, connection.getState());

        DevicesRepositoryImpl devices = new DevicesRepositoryImpl(api);
        // Only phone-1 has logged in, so the first listed device is this one.
        long own = ((Resource<List<DeviceInfo>>) await(c -> devices.fetchDevices(c))).getData().get(0).getId();
        await(c -> devices.unbindDevice(own, c));
        // The same check after unbinding uses start id 2 and must bring the connection to STOPPED.
        heartbeat.onStartCommand(new Intent("runCheck.ACTION").putExtra("GuardConfig.extra", guard), 0, 2);
        runUntil(ConnectionState.STOPPED, service);
        assertEquals(ConnectionState.STOPPED, connection.getState());
    }

    /**
     * Looks up a Koin definition by its Kotlin class with no qualifier and no parameters.
     */
    private static <T> T app_get(Class<T> type) {
        return org.koin.core.context.GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }
}
