/*
 * Drives the app's own Connection from the ongoing notification's button and from the
 * quick-settings tile, with BackendServer answering and the VpnService running in the test
 * process. Setup marks the network online, configures the VPN service as its process would and
 * binds the app's connection to it. The runUntil loop pumps the main looper and forwards the app's
 * VPN starts to that service until a condition holds. The static helpers online, vpnCore and
 * runStarts are also used by other tests. Teardown clears the static VPN settings and the
 * VpnService shadow.
 */
package com.welbeno.plex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.di.RepositoryModuleDefinition;
import app.hooks.VpnHooks;
import app.vpn.HeartbeatScheduler;
import app.vpn.Connection;
import app.vpn.ConnectionState;
import app.vpn.VpnServiceController;
import com.evnozo.core.proxy.HeartbeatCheckService;
import com.evnozo.core.repository.AccountRepository;
import com.evnozo.core.repository.LoginRepository;
import com.evnozo.ss.bg.VpnService;
import com.squareup.moshi.Moshi;
import com.welbeno.plex.notification.PlexNotificationService;
import com.welbeno.plex.ui.route.RouteActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVpnService;
import server.BackendServer;

/** The ongoing notification and the quick-settings tile drive the app's connection (stand-in backend and VPN core). */
@RunWith(RobolectricTestRunner.class)
public class ConnectionControlsTest {
    private BackendServer server;
    private MobileApplication app;
    private Connection connection;
    /**
     * The created VpnService; its foreground notification is what the tests read and tap.
     */
    private ServiceController<VpnService> vpn;

    @Before
    public void start() throws Exception {
        server = BackendServer.startForApp();
        // The test Application is the app's MobileApplication, whose getServerSettings supplies
        // the Connection under test.
        app = (MobileApplication) RuntimeEnvironment.getApplication();
        online(app);
        vpn = vpnCore(app);
        connection = app.getServerSettings();
        // The binder was handed to Robolectric in vpnCore, so this bind reaches that service.
        connection.bindService();
    }

    @After
    public void stop() {
        // settings is static, so it is cleared so that no later test sees these hooks.
        VpnService.settings = null;
        // Clears shadow state such as the prepare result set by logIn.
        ShadowVpnService.reset();
        server.stop();
    }

    /** Robolectric's networks have no capabilities: the active one gets the internet. */
    public static void online(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to whichever network is active at call time.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The VPN core stand-in, set up as the VPN process's start does and bound to the app's connection (one process here). */
    public static ServiceController<VpnService> vpnCore(MobileApplication app) {
        VpnHooks hooks = new VpnHooks(0);
        // The app fills the hooks before they are put into VpnService.settings, which the service
        // reads.
        app.configureService(hooks);
        VpnService.settings = hooks;
        ServiceController<VpnService> vpn = Robolectric.buildService(VpnService.class).create();
        // Robolectric's bindService for VpnServiceController.SERVICE now returns this instance's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VpnServiceController.SERVICE), vpn.get().onBind(new Intent()));
        return vpn;
    }

    /** Hands the app's starts of the VPN service to the core stand-in. */
    public static void runStarts(MobileApplication app, ServiceController<VpnService> vpn) {
        // Drains every start recorded so far; only starts carrying a profile reach the VPN
        // service, and the rest are dropped.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.hasExtra("param-profile")) vpn.withIntent(started).startCommand(0, 1);
        }
    }

    /** Logged in, with the VPN consent given (Robolectric's VpnService.prepare asks for it by default). */
    private static void logIn() throws InterruptedException {
        // A null prepare result means no consent activity is needed.
        ShadowVpnService.setPrepareResult(null);
        Koin koin = GlobalContext.INSTANCE.get();
        // The repositories come from the Application's Koin graph, so login state lands where the
        // app's connection reads it.
        AccountRepository accounts = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null);
        LoginRepository login = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> accounts.resetPassword("n@b.io", "secret-1", "", c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> login.loginWithCode("n@b.io", "secret-1", c));
    }

    /** Runs the main looper, and the VPN core for the app's starts, until [done]. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of at least 10 ms real time each; the caller's assertion reports a
        // timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            runStarts(app, vpn);
            Thread.sleep(10);
        }
    }

    /** The notification's expanded view as the shade shows it. */
    private View shown(Notification notification) {
        // The RemoteViews are inflated under a new FrameLayout, so the returned view can be
        // searched by id.
        return notification.bigContentView.apply(app, new FrameLayout(app));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the notification's button: its PendingIntent starts the toggle service, which runs here. */
    private ServiceController<PlexNotificationService> tapToggle() {
        // Empties the queue of recorded starts so that the next one read is the start caused by
        // the click.
        while (shadowOf(app).getNextStartedService() != null) { }
        shown(shadowOf(vpn.get()).getLastForegroundNotification()).findViewById(R.id.btnConnection).performClick();
        Intent toggle = shadowOf(app).getNextStartedService();
        // The click's PendingIntent must start PlexNotificationService.
        assertEquals(new ComponentName(app, PlexNotificationService.class), toggle.getComponent());
        // The toggle service is built with the recorded intent, so it sees the same action and
        // extras.
        return Robolectric.buildService(PlexNotificationService.class, toggle).create().startCommand(0, 1);
    }

    @Test
    public void theNotificationShowsTheStateAndItsButtonToggles() throws Exception {
        logIn();
        connection.connect(false);
        runUntil(() -> connection.getState() == ConnectionState.CONNECTED);
        View view = shown(shadowOf(vpn.get()).getLastForegroundNotification());
        assertEquals("Connected", text(view, R.id.tvState));

        // connected: the button disconnects; the stopped notification stays (keep-notification is on by default)
        ServiceController<PlexNotificationService> toggle = tapToggle();
        runUntil(() -> connection.getState() == ConnectionState.STOPPED);
        assertEquals(ConnectionState.STOPPED, connection.getState());
        assertEquals("Not connected", text(shown(shadowOf(vpn.get()).getLastForegroundNotification()), R.id.tvState));
        // After handling the tap, the toggle service has left the foreground.
        assertTrue(shadowOf(toggle.get()).isForegroundStopped());

        // stopped and logged in: the button connects again
        tapToggle();
        runUntil(() -> connection.getState() == ConnectionState.CONNECTED);
        assertEquals(ConnectionState.CONNECTED, connection.getState());
    }

    @Test
    public void theNotificationOpensTheAppWhenItCannotConnect() throws Exception {
        // logged out: the toggle opens the route screen (log-in, VPN consent) instead of connecting
        Robolectric.buildService(PlexNotificationService.class, new Intent("com.welbeno.plex.notification.service.toggle")).create().startCommand(0, 1);
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The extra tells RouteActivity to open its connection route, and the connection stays
        // IDLE.
        assertEquals("route-connection", route.getStringExtra("extra-route"));
        assertEquals(ConnectionState.IDLE, connection.getState());
    }

    @Test
    public void theTileConnectsAndDisconnects() throws Exception {
        logIn();
        ConnectionTileService tile = Robolectric.buildService(ConnectionTileService.class).create().get();
        tile.onStartListening();
        // Before any tap, a logged-in but unconnected tile shows inactive.
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        // taps within a second of the last are dropped (Robolectric's clock starts 100 ms after boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tile.onClick();
        runUntil(() -> tile.getQsTile().getState() == Tile.STATE_ACTIVE);
        assertEquals(ConnectionState.CONNECTED, connection.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second tap is also a second later, so it is not dropped and disconnects.
        tile.onClick();
        runUntil(() -> tile.getQsTile().getState() == Tile.STATE_INACTIVE);
        assertEquals(ConnectionState.STOPPED, connection.getState());
    }

    /** Another client of the stand-in backend, the device "phone-2": one call (with its token, if any), the answer's data. */
    private Object asPhone2(String method, String path, String token, String form) throws Exception {
        // Sends one request as device phone-2 under the server's api path, with an optional bearer
        // token and form body, and returns the data field of the JSON reply read as a Map.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("PV-Device-ID", "phone-2");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new Moshi.Builder().build().adapter(Map.class).fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).get("data");
    }

    @Test
    public void theHeartbeatDisconnectsWhenAnotherDeviceKicksThisOne() throws Exception {
        // as the VPN process's initKoin hands the core its listener and loads the guard's repository (one process here)
        VpnService.settings.callbackSupplier = () -> app.heartbeatListener;
        org.koin.core.context.DefaultContextExtKt.loadKoinModules(org.koin.dsl.ModuleDSLKt.module(false, RepositoryModuleDefinition.INSTANCE));
        logIn();
        connection.connect(false);
        runUntil(() -> connection.getState() == ConnectionState.CONNECTED);
        // The heartbeat runs on its own looper, which the test advances separately from the main
        // one.
        Looper heartbeat = HeartbeatScheduler.heartbeatHandler.getLooper();
        shadowOf(heartbeat).idle(); // the schedule starts with the stored guard config

        // the other device of the account disconnects this one, as its devices list does
        String token = (String) ((Map<?, ?>) asPhone2("POST", "login", null, "email=n@b.io&password=secret-1")).get("access_token");
        // The account's only other active device is this app's, so it is the first one not named
        // phone-2.
        Object own = ((List<Map<?, ?>>) asPhone2("GET", "active-devices", token, null)).stream()
                .filter(d -> !"phone-2".equals(d.get("device_identifier"))).findFirst().get().get("id");
        // The id is sent as a long, because Moshi reads JSON numbers in a Map as doubles.
        asPhone2("POST", "disconnect-active-device", token, "device_id=" + ((Number) own).longValue());

        // the check comes due (the server's interval, in seconds) and starts the check service, which runs here
        while (shadowOf(app).getNextStartedService() != null) { }
        // Five minutes of heartbeat-looper time is enough for the scheduled check to come due.
        shadowOf(heartbeat).idleFor(Duration.ofMinutes(5));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, HeartbeatCheckService.class), started.getComponent());
        // The check service runs on the start the schedule recorded, finds this device
        // disconnected and stops the connection.
        Robolectric.buildService(HeartbeatCheckService.class, started).create().startCommand(0, 1);
        runUntil(() -> connection.getState() == ConnectionState.STOPPED);
        assertEquals(ConnectionState.STOPPED, connection.getState());
        // The notification switches to its stopped text after the check.
        assertEquals("Not connected", text(shown(shadowOf(vpn.get()).getLastForegroundNotification()), R.id.tvState));
    }
}
