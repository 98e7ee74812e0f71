/*
 * Launches MainActivity through the real Application under Robolectric, with a BackendServer
 * listening where the app's configured hosts point, and follows the splash, guide and main
 * fragments by tag. waitFor is the central loop: each round advances the main looper by 100 ms,
 * pumps the VPN service controller when a test has bound one, and sleeps briefly so background
 * threads can progress; it fails after 600 rounds. Tests seed state through the app's settings,
 * the server's own setters and services resolved from Koin, then drive views with the debounced
 * click and read dialogs through ShadowDialog. stop first waits for any running line-list load to
 * release its lock, then resets the VPN statics, Koin and the server.
 */
package com.welbeno.plex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.config.ConfigProvider;
import app.settings.SettingsStore;
import app.vpn.ConnectionState;
import com.welbeno.plex.ConnectionControlsTest;
import com.welbeno.plex.MobileApplication;
import com.welbeno.plex.R;
import com.welbeno.plex.databinding.FragmentMainBinding;
import com.welbeno.plex.ui.login.LoginActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import server.BackendServer;
import shadows.ShadowGifInfoHandle;
import shadows.ShadowGifLibraryLoader;

/**
 * The launch flow and the main screen from MainActivity's start, against the stand-in server: splash, the guide
 * (first start), the main screen with its drawer and channel card, and the main screen's jobs. The manifest's Application
 * (its Koin, database and settings) runs as on a device; the stand-in server listens on the port the app's hosts name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = {ShadowGifLibraryLoader.class, ShadowGifInfoHandle.class})
public class MainScreenTest {
    private BackendServer server;
    private SettingsStore settings;

    @Before
    public void start() throws Exception {
        server = BackendServer.startForApp();
        // The Application itself implements ConfigProvider, and its route-rules store is the
        // settings instance the screens read. Writes made here, such as the guide version or the
        // channel tag, therefore reach them.
        settings = ((ConfigProvider) RuntimeEnvironment.getApplication()).getRouteRules();
        // the device is online
        com.welbeno.plex.ConnectionControlsTest.online(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws InterruptedException {
        // settle runs before any teardown so a pending load can still finish on a live looper and
        // server and give its lock back.
        settle();
        // Clears the static controller so the next test's waitFor stops pumping this test's
        // service. Also clears VpnService's static settings and the shadow's prepare result, which
        // outlive a single test.
        vpn = null;
        com.evnozo.ss.bg.VpnService.settings = null;
        org.robolectric.shadows.ShadowVpnService.reset();
        // The Application started Koin in the static GlobalContext, so it has to be stopped for
        // the next test's Application to start it again.
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
    }

    /**
     * Lets a line-list load that is still running end. It holds the list's process-wide lock
     * (SubscriptionModel.log), and Robolectric drops the main looper's messages when a test ends: a load that
     * had not ended by then would never give the lock back, and every later screen's list load would wait on it.
     */
    public static void settle() throws InterruptedException {
        waitFor(() -> !app.model.async.SubscriptionModel.Companion.getLog().isLocked());
    }

    /** The VPN core stand-in, when a test connects. */
    private static ServiceController<com.evnozo.ss.bg.VpnService> vpn;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 100 ms of looper time plus 10 ms of real sleep. That is about 60 s
        // of simulated time and at least 6 s of wall time before the assertion fails.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Once a test has bound the VPN service, each round also calls
            // ConnectionControlsTest.runStarts with the app and that controller, so work given to
            // the service can move on while the test waits.
            if (vpn != null) ConnectionControlsTest.runStarts((MobileApplication) RuntimeEnvironment.getApplication(), vpn);
            Thread.sleep(10);
        }
        // A final idle runs what the last round posted before the condition is checked again, so a
        // condition met on the very last pass still succeeds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Clicks a debounced view (500 ms between accepted clicks). */
    private static void click(View view) throws InterruptedException {
        // Spends 510 ms of real time and also advances the looper clock by 510 ms, so the 500 ms
        // debounce is cleared whichever clock it measures.
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment fragment(Activity activity, String tag) {
        // Looks the fragment up by tag in MainActivity's own fragment manager; the result is null
        // while that fragment is not added.
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Starts MainActivity as the launcher does and waits for the main screen (shown, splash gone). */
    private MainFragment launchToMain(ActivityController<MainActivity> controller) throws InterruptedException {
        MainActivity activity = controller.get();
        // All three checks are needed, because main can be added before it is visible or while the
        // splash fragment is still present.
        waitFor(() -> fragment(activity, "main") != null && fragment(activity, "main").isVisible() && fragment(activity, "splash") == null);
        return (MainFragment) fragment(activity, "main");
    }

    @Test
    public void firstStartShowsTheGuideWhichAsksForALogInThenTheMainScreenAndASecondStartSkipsIt() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = first.get();
        // With no guide version saved, the guide is resumed in place of the main screen.
        waitFor(() -> fragment(activity, "guide") != null && fragment(activity, "guide").isResumed());
        assertNull(fragment(activity, "main"));

        click(fragment(activity, "guide").requireView().findViewById(R.id.btnConfirm));
        // The guide's confirm starts LoginActivity for a result. Delivering RESULT_OK by hand
        // plays a completed log-in, after which the main screen follows.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        launchToMain(first);
        assertNull(fragment(activity, "guide"));
        // The first activity is destroyed before a second is built, like a relaunch. The guide's
        // completion persists in settings, so the second start must skip it.
        first.pause().stop().destroy();

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for whichever fragment appears first, so the guide's absence is checked after the
        // launch has decided, not before.
        waitFor(() -> fragment(second.get(), "main") != null || fragment(second.get(), "guide") != null);
        assertNull(fragment(second.get(), "guide"));
        launchToMain(second);
    }

    @Test
    public void loggedOutTheDrawerOffersLogInAndTheCardShowsTheSmartChannel() throws Exception {
        // Marks the guide as seen, so the launch goes straight to the main screen.
        settings.setLatestGuideVersion();
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        FragmentMainBinding bind = main.getBinding();
        assertEquals(View.VISIBLE, bind.tvNavigationLogin.getVisibility());
        assertEquals(View.GONE, bind.tvNavigationAccount.getVisibility());
        // With no line chosen the card names the smart connection and hides the ping.
        waitFor(() -> main.getString(R.string.smart_connection).equals(bind.tvChannelName.getText().toString()));
        assertEquals(View.GONE, bind.tvChannelPing.getVisibility());

        // Taps the toolbar's first child before the drawer's log-in entry is clicked.
        bind.toolbar.getChildAt(0).performClick();
        click(bind.tvNavigationLogin);
        Intent login = shadowOf(main.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The dialog of this type that is showing, or null. */
    private static android.app.Dialog showing(Class<?> type) {
        // Scans every dialog shown during the test rather than just the latest, since several can
        // exist at once. It returns the first of the type that is still showing.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    @Test
    public void theCardShowsTheChosenLineWithItsFlagSignalAndPingAndTheFavouriteRollsBackWhenTheServerRefuses() throws Exception {
        settings.setLatestGuideVersion();
        // Line tag 101 is served by this test's server as Tokyo 01, which the card must then name.
        settings.setCurrentChannelTagId(101);
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        FragmentMainBinding bind = main.getBinding();
        waitFor(() -> "Tokyo 01".equals(bind.tvChannelName.getText().toString()));
        assertEquals(View.VISIBLE, bind.tvChannelPing.getVisibility());
        // The ping is either digits followed by ms, or a dash pair framed by ideographic spaces
        // (U+3000) when no figure is shown.
        assertTrue(bind.tvChannelPing.getText().toString().matches("\\d+ms|\u3000--\u3000"));
        assertEquals(View.VISIBLE, bind.ivChannelAvailable.getVisibility());
        assertEquals(R.drawable.ic_channel_favorite_normal, shadowOf(bind.ivFavorite.getDrawable()).getCreatedFromResId());

        // logged out, the server refuses the favourite: the optimistic mark is taken back
        click(bind.btnFavorite);
        // The checked mark shows at once, before the server has answered.
        assertEquals(R.drawable.ic_channel_favorite_checked, shadowOf(bind.ivFavorite.getDrawable()).getCreatedFromResId());
        // Once the refusal arrives, the mark returns to normal and the repository's current
        // channel is not a favourite.
        waitFor(() -> shadowOf(bind.ivFavorite.getDrawable()).getCreatedFromResId() == R.drawable.ic_channel_favorite_normal);
        assertFalse(MainFragment.getChannelRepository(main).getCurrentChannel().isFavorite());
    }

    @Test
    public void theRouteModeChosenInThePickerIsSavedAndShownAndAConnectionRestartsWithIt() throws Exception {
        settings.setLatestGuideVersion();
        settings.setCurrentChannelTagId(101);
        // The core is bound before launch, so waitFor pumps it and the connect tap below can reach
        // CONNECTED.
        MobileApplication app = withVpnCore();
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        FragmentMainBinding bind = main.getBinding();
        waitFor(() -> "Tokyo 01".equals(bind.tvChannelName.getText().toString()));
        click(bind.btnConnection);
        waitFor(() -> app.getServerSettings().getState() == ConnectionState.CONNECTED);
        // The mode label reads as the setting title, a colon, then the current mode's name.
        assertEquals(main.getString(R.string.setting_route_mode) + ": Smart", bind.tvRouteMode.getText().toString());
        click(bind.btnRoute);
        // The picker is a child fragment whose view and list load asynchronously, so the fragment,
        // its view and then the adapter's two items are each awaited.
        waitFor(() -> main.getChildFragmentManager().findFragmentByTag("RouteModeDialog") != null
                && main.getChildFragmentManager().findFragmentByTag("RouteModeDialog").getView() != null);
        androidx.recyclerview.widget.RecyclerView list = main.getChildFragmentManager().findFragmentByTag("RouteModeDialog").requireView()
                .findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list at a fixed 1000 by 1000 makes it bind holders, so
        // findViewHolderForAdapterPosition(1) returns the second mode's row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking that row saves the mode as all in settings, and the label follows.
        waitFor(() -> "all".equals(settings.getRouteMode()));
        assertEquals(main.getString(R.string.setting_route_mode) + ": All traffic", bind.tvRouteMode.getText().toString());
        // Robolectric's uptime follows the looper clock, which waitFor moves 100 ms per round.
        // Waiting 5 s of it gives the restart with the new mode time to finish, after which the
        // connection must be CONNECTED again.
        long restarted = android.os.SystemClock.uptimeMillis() + 5000;
        waitFor(() -> android.os.SystemClock.uptimeMillis() > restarted);
        assertEquals(ConnectionState.CONNECTED, app.getServerSettings().getState());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpgradeDialogAndAForcedOneCannotBeDismissed() throws Exception {
        settings.setLatestGuideVersion();
        // Publishes a release on the server: version code 99, name 9.9, the forced flag set, and
        // these notes as the message.
        server.release(99, "9.9", true, "Faster connections.");
        launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        waitFor(() -> showing(com.welbeno.plex.ui.dialog.UpgradeDialog.class) != null);
        android.app.Dialog upgrade = showing(com.welbeno.plex.ui.dialog.UpgradeDialog.class);
        // A forced upgrade is not cancelable, so back or an outside tap cannot dismiss it.
        assertFalse(shadowOf(upgrade).isCancelable());
        assertEquals("Faster connections.", ((android.widget.TextView) upgrade.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void theUrgentMessageShowsOnceAndNotAfterNotRemind() throws Exception {
        settings.setLatestGuideVersion();
        // Posts an English notice with a title and a message; the last two fields are empty.
        server.notice("en", "Maintenance", "Lines restart tonight", "", "");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        launchToMain(first);
        waitFor(() -> showing(com.welbeno.plex.ui.dialog.CommonDialog.class) != null);
        android.app.Dialog notice = showing(com.welbeno.plex.ui.dialog.CommonDialog.class);
        android.widget.TextView title = notice.findViewById(R.id.tv_title);
        assertEquals("Maintenance", title.getText().toString());
        // btn_second is the do-not-remind choice. It closes the notice, and the second launch
        // below must not show it again.
        click(notice.findViewById(R.id.btn_second));
        assertFalse(notice.isShowing());
        first.pause().stop().destroy();

        // Empties Robolectric's record of shown dialogs, so the check after the second launch sees
        // only that launch's dialogs.
        org.robolectric.shadows.ShadowDialog.reset();
        launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        // There is no event to wait for, so 20 rounds of 100 ms of looper time and 20 ms of sleep
        // give the notice its chance to appear before the assertion that it did not.
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20); }
        assertNull(showing(com.welbeno.plex.ui.dialog.CommonDialog.class));
    }

    /** Sets the trial that the stand-in server grants to new accounts. */
    @SuppressWarnings("unchecked")
    private void trial(int days, int devices) throws Exception {
        // BackendServer keeps its state in a private map field named data. Reflection writes a
        // trial entry holding days and devices into it.
        java.lang.reflect.Field data = BackendServer.class.getDeclaredField("data");
        data.setAccessible(true);
        ((java.util.Map<String, Object>) data.get(server)).put("trial", java.util.Map.of("days", days, "devices", devices));
    }

    /** Registers a@b.io (a trier on the stand-in server) and logs the app in to it. */
    private void logIn(int trialDays, int devices) throws Exception {
        // The trial must be set before register, since it is what new accounts get.
        trial(trialDays, devices);
        // ApiService and LoginRepository come from the Application's Koin, so the log-in lands in
        // the same settings and database the screens read.
        api.ApiService api = org.koin.java.KoinJavaComponent.get(api.ApiService.class);
        com.evnozo.core.repository.LoginRepository login = org.koin.java.KoinJavaComponent.get(com.evnozo.core.repository.LoginRepository.class);
        // runBlocking calls each suspend function from Java and waits, so the app is logged in
        // before any screen launches.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> api.register("a@b.io", "secret-1", "", c));
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> login.loginWithCode("a@b.io", "secret-1", c));
    }

    @Test
    public void aTrierWhosePlanExpiresTomorrowGetsTheWillExpireAlertOnConnecting() throws Exception {
        settings.setLatestGuideVersion();
        // A one-day trial, so the alert below reports 24 hours left: 1 day gives 24 hour(s).
        logIn(1, 1);
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        // The user must be loaded before the connected callback, which checks the plan.
        waitFor(() -> main.getUserViewModel().getUserInfo() != null);
        main.onStateChanged(app.vpn.ConnectionState.CONNECTED, false); // the connection's callback
        waitFor(() -> showing(com.welbeno.plex.ui.dialog.CommonDialog.class) != null);
        android.app.Dialog alert = showing(com.welbeno.plex.ui.dialog.CommonDialog.class);
        assertEquals("Trial ending", ((android.widget.TextView) alert.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Your free trial ends in 24 hour(s).", ((android.widget.TextView) alert.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void theDrawersInviteShowsTheCodeAndSharesItWithTheInviteLink() throws Exception {
        settings.setLatestGuideVersion();
        // Three trial days and one device: far enough from expiry that only the share flow is
        // under test.
        logIn(3, 1);
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        waitFor(() -> main.getUserViewModel().getUserInfo() != null);
        // The code is read once the user has loaded; both the dialog and the shared text must
        // carry it.
        String code = main.getUserViewModel().getUserInfo().getInviteCode();
        click(main.getBinding().tvNavigationInvite);
        waitFor(() -> showing(com.welbeno.plex.ui.dialog.ShareDialog.class) != null);
        android.app.Dialog share = showing(com.welbeno.plex.ui.dialog.ShareDialog.class);
        assertEquals(code, ((android.widget.TextView) share.findViewById(R.id.tv_message)).getText().toString());
        share.findViewById(R.id.btn_invite).performClick();
        waitFor(() -> shadowOf(main.requireActivity()).peekNextStartedActivity() != null);
        // The invite starts a chooser whose EXTRA_INTENT is the share intent. Its text must
        // contain the code followed by a colon and end with the invite_code query for that code.
        Intent chooser = shadowOf(main.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains(code + ": ") && send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?invite_code=" + code));
    }

    @Test
    public void theDrawersDownloadOpensTheDownloadPage() throws Exception {
        settings.setLatestGuideVersion();
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        click(main.getBinding().tvNavigationDownload);
        waitFor(() -> shadowOf(main.requireActivity()).peekNextStartedActivity() != null);
        Intent view = shadowOf(main.requireActivity()).getNextStartedActivity();
        // Fetches the opened page through AccountScreensTest.browse and checks that it offers the
        // windows download.
        assertTrue(com.welbeno.plex.ui.account.AccountScreensTest.browse(view.getDataString(), null).contains("Download for windows"));
    }

    @Test
    public void theSecondConnectionAsksForAnAppraisalAndItsFeedbackButtonOpensFeedback() throws Exception {
        settings.setLatestGuideVersion();
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        // A connect followed by a stop is the first connection, which must not ask for an
        // appraisal.
        main.onStateChanged(app.vpn.ConnectionState.CONNECTED, false);
        main.onStateChanged(app.vpn.ConnectionState.STOPPED, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(showing(com.welbeno.plex.ui.dialog.AppraiseDialog.class));
        // The second CONNECTED callback brings up the appraisal dialog.
        main.onStateChanged(app.vpn.ConnectionState.CONNECTED, false);
        waitFor(() -> showing(com.welbeno.plex.ui.dialog.AppraiseDialog.class) != null);
        // Feedback both closes the dialog and starts FeedbackActivity.
        showing(com.welbeno.plex.ui.dialog.AppraiseDialog.class).findViewById(R.id.btn_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(showing(com.welbeno.plex.ui.dialog.AppraiseDialog.class));
        assertEquals("com.welbeno.plex.ui.feedback.FeedbackActivity", shadowOf(main.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The VPN consent given (Robolectric's VpnService.prepare asks for it by default) and the core stand-in bound. */
    private static MobileApplication withVpnCore() {
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        MobileApplication app = (MobileApplication) RuntimeEnvironment.getApplication();
        // Stored in the static vpn, so waitFor drives the service while waiting, and stop clears
        // it.
        vpn = ConnectionControlsTest.vpnCore(app);
        return app;
    }

    @Test
    public void theConnectButtonConnectsAFreeLineShowingConnectedOnTheScreenAndInTheNotificationThenDisconnects() throws Exception {
        settings.setLatestGuideVersion();
        settings.setCurrentChannelTagId(101); // Tokyo 01, free: no log-in needed
        MobileApplication app = withVpnCore();
        // a fresh install: the first connect asks for the system's VPN consent
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        FragmentMainBinding bind = main.getBinding();
        waitFor(() -> "Tokyo 01".equals(bind.tvChannelName.getText().toString()));
        click(bind.btnConnection);
        waitFor(() -> shadowOf(main.requireActivity()).peekNextStartedActivityForResult() != null);
        // The consent screen is started for a result. The prepare result is cleared before OK is
        // delivered, so a later prepare reports that consent has been given.
        Intent consent = shadowOf(main.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals("android.net.vpn.PREPARE", consent.getAction());
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null);
        shadowOf(main.requireActivity()).receiveResult(consent, Activity.RESULT_OK, null);
        waitFor(() -> app.getServerSettings().getState() == ConnectionState.CONNECTED);
        waitFor(() -> "Connected".equals(bind.tvConnection.getText().toString()));
        android.app.Notification shown = shadowOf(vpn.get()).getLastForegroundNotification();
        // The foreground notification's expanded RemoteViews are applied into a FrameLayout so its
        // tvState text can be read.
        View notification = shown.bigContentView.apply(app, new android.widget.FrameLayout(app));
        assertEquals("Connected", ((android.widget.TextView) notification.findViewById(R.id.tvState)).getText().toString());

        waitFor(() -> bind.btnConnection.getStatus() == 0); // the connecting animation has finished
        // Tapping again while connected disconnects; both the state and the label must return to
        // stopped.
        click(bind.btnConnection);
        waitFor(() -> app.getServerSettings().getState() == ConnectionState.STOPPED);
        waitFor(() -> main.getString(R.string.state_disconnected).equals(bind.tvConnection.getText().toString()));
    }

    @Test
    public void aConnectionOverThePlansDeviceLimitShowsTheDeviceDialog() throws Exception {
        settings.setLatestGuideVersion();
        // A trial that allows zero devices, so any connection is over the limit.
        logIn(3, 0);
        MobileApplication app = withVpnCore();
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        waitFor(() -> main.getUserViewModel().getUserInfo() != null);
        click(main.getBinding().btnConnection);
        waitFor(() -> showing(com.welbeno.plex.ui.dialog.ChooseDialog.class) != null);
        android.app.Dialog limit = showing(com.welbeno.plex.ui.dialog.ChooseDialog.class);
        assertEquals(main.getString(R.string.device_over_limit), ((android.widget.TextView) limit.findViewById(R.id.tv_message)).getText().toString());
        // The refusal leaves the connection short of CONNECTED.
        assertTrue(app.getServerSettings().getState() != ConnectionState.CONNECTED);
    }

    /** The main screen holds the user as the server gives it now, the plan ended (not the one cached at the log-in). */
    private static boolean planEnded(MainFragment main) {
        // Null user info means the user has not loaded yet. Otherwise the expiry is compared with
        // the wall clock, so the plan the server ended reads as past.
        return main.getUserViewModel().getUserInfo() != null && main.getUserViewModel().getUserInfo().getExpireAt() < System.currentTimeMillis();
    }

    @Test
    public void anExpiredTrialIsSentToPurchaseInsteadOfConnecting() throws Exception {
        assertEquals(com.welbeno.plex.ui.purchase.PlansActivity.class.getName(), purchaseScreenOfAnExpiredTrial());
    }

    @Test
    public void theGooglePlayBuildSendsAnExpiredTrialToTheSubscriptionScreen() throws Exception {
        // The property switches the purchase route for this test only; finally clears it, so later
        // tests see the default build.
        System.setProperty("plex.google.play", "true");
        try {
            assertEquals(com.welbeno.plex.ui.purchase.SubscriptionActivity.class.getName(), purchaseScreenOfAnExpiredTrial());
        } finally {
            System.clearProperty("plex.google.play");
        }
    }

    /** Launches the main screen for the logged-in user, whose plan has ended, and taps connect until an alert shows. */
    private MainFragment tapConnectWithThePlanEnded() throws Exception {
        MainFragment main = launchToMain(Robolectric.buildActivity(MainActivity.class).setup());
        // Waits for the user with the ended plan before tapping; the user cached at log-in would
        // still show a live plan.
        waitFor(() -> planEnded(main));
        click(main.getBinding().btnConnection);
        waitFor(() -> showing(com.welbeno.plex.ui.dialog.CommonDialog.class) != null);
        return main;
    }

    /** An expired trier taps connect and takes the purchase alert's offer: the screen it opens; nothing connects. */
    private String purchaseScreenOfAnExpiredTrial() throws Exception {
        settings.setLatestGuideVersion();
        // a trier with a phone (one without a phone or verified e-mail is asked to verify first)
        com.welbeno.plex.ui.account.AccountScreensTest.logInByPhone(server);
        // Ends the plan of the phone account, keyed like the SMS codes with no leading plus.
        server.endPlan("86 13800000000");
        MobileApplication app = withVpnCore();
        MainFragment main = tapConnectWithThePlanEnded();
        android.app.Dialog alert = showing(com.welbeno.plex.ui.dialog.CommonDialog.class);
        assertEquals(main.getString(R.string.alert_trier_expired_title), ((android.widget.TextView) alert.findViewById(R.id.tv_title)).getText().toString());
        // btn_first takes the offer. It opens the purchase screen and leaves the connection IDLE.
        click(alert.findViewById(R.id.btn_first));
        assertEquals(ConnectionState.IDLE, app.getServerSettings().getState());
        return shadowOf(main.requireActivity()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aTrierWhosePlanEndedWithAnUnverifiedEmailIsAskedToVerifyItAndCan() throws Exception {
        settings.setLatestGuideVersion();
        logIn(3, 1);
        // Ends the plan of the account registered by logIn, keyed by its e-mail.
        server.endPlan("a@b.io");
        withVpnCore();
        MainFragment main = tapConnectWithThePlanEnded();
        android.app.Dialog ask = showing(com.welbeno.plex.ui.dialog.CommonDialog.class);
        assertEquals(main.getString(R.string.alert_bind_email_message), ((android.widget.TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        // btn_first accepts the request and starts AccountBindActivity, which is built from that
        // intent.
        click(ask.findViewById(R.id.btn_first));
        Intent next = shadowOf(main.requireActivity()).getNextStartedActivity();
        Activity verify = Robolectric.buildActivity(com.welbeno.plex.ui.account.AccountBindActivity.class, next).setup().get();
        click(verify.findViewById(R.id.btn_send)); // the field holds the sign-up e-mail
        // tv_retry appears once the code has been sent. The code the server issued is then typed,
        // and the success panel must show.
        waitFor(() -> verify.findViewById(R.id.tv_retry) != null);
        com.welbeno.plex.ui.password.PasswordScreensTest.type(verify, R.id.edit_text, server.code("a@b.io"));
        waitFor(() -> verify.findViewById(R.id.linear_success).getVisibility() == View.VISIBLE);
    }
}
