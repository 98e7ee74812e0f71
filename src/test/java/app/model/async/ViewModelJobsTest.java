/*
 * Drives view-model jobs end to end against a BackendServer on a free port, with a real Retrofit
 * ApiService and an in-memory Room database, and checks what each job hands back. start()
 * registers and logs in one account so that the interceptor's token field puts a bearer token on
 * every later request. run() is the one path by which every test starts a job: it wires the
 * ModelBinder's three outlets and steps the Robolectric main looper until one of them fires. The
 * server, database and settings are made fresh per test. Tests that stop the server to check
 * cached answers start a new one before they end, so stop() has a server to stop.
 */
package app.model.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import app.settings.PrefsSettingsStore;
import app.settings.SettingsStore;
import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.CheckUpdatesRepositoryImpl;
import com.evnozo.core.repository.DevicesRepositoryImpl;
import com.evnozo.core.repository.HelpRepositoryImpl;
import com.evnozo.core.repository.common.Resource;
import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.core.repository.entity.DeviceInfo;
import com.evnozo.core.repository.entity.FaqDetail;
import com.evnozo.core.repository.entity.FaqType;
import com.evnozo.core.repository.entity.FeedbackChat;
import com.evnozo.core.repository.entity.UpgradeInfo;
import com.evnozo.core.repository.entity.UserInfo;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import moshi.DeviceInfoSource;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/**
 * The view models' jobs (their methods, as the screens call them) against the stand-in backend, logged in as
 * a@b.io on device-1: what the binder delivers (the data, or the failed result), and nothing when a rule
 * says the screen gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelJobsTest {
    private BackendServer server;
    private CoreDatabase db;
    private SettingsStore settings;
    private ApiService api;
    /**
     * Empty during setup, so the register and login calls go out without Authorization. Once set,
     * the interceptor adds it to every request. A test may empty it again to make anonymous calls.
     */
    private String token = "";

    /**
     * Held in RESUMED from construction and never moved, so binder.observe delivers data at once
     * instead of waiting for a lifecycle change.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        { lifecycle.setCurrentState(Lifecycle.State.RESUMED); }
        public Lifecycle getLifecycle() { return lifecycle; }
    };

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port; server.url() then gives the base URL for
        // Retrofit.
        server = BackendServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        db = Room.inMemoryDatabaseBuilder(context, CoreDatabase.class).allowMainThreadQueries().build();
        settings = new PrefsSettingsStore(context, context.getPackageName());
        // Copies the shared base client and adds an interceptor that stamps every request with a
        // fixed device id and type. It reads the token field at request time, so changing the
        // field later changes what the next calls send.
        OkHttpClient client = ApiClientFactory.baseClient.getValue().newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder().header("PV-Device-ID", "device-1").header("PV-Device-Type", "android");
            if (!token.isEmpty()) request.header("Authorization", "Bearer " + token);
            return chain.proceed(request.build());
        }).build();
        api = ApiClientFactory.createRetrofit(client, DeviceInfoSource.moshi, server.url()).create(ApiService.class);
        // runBlocking bridges each suspend API call from Java: the lambda's continuation c is
        // passed as the suspend function's last argument. Registration has to finish before the
        // login below can succeed.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.register("a@b.io", "secret-1", "", c));
        Object login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.login("a@b.io", "secret-1", c));
        // The login result is a retrofit Response whose body is an ApiResult of UserInfo. Its
        // token is kept so the interceptor authenticates everything after setup.
        token = ((com.evnozo.core.repository.common.ApiResult<UserInfo>) ((retrofit2.Response<?>) login).body()).getData().getToken();
    }

    @After
    public void stop() {
        server.stop();
        db.close();
    }

    /**
     * Sets up a binder as the screens do (result, success) and runs the main looper until it delivers or is
     * detached; gives the data, the failed Resource, or null when the job ended with nothing.
     */
    private Object run(java.util.function.Consumer<Function1<ModelBinder<Object>, Unit>> start) throws InterruptedException {
        // Single-element arrays let the callbacks below store results that this method reads once
        // they have run, since captured locals must be effectively final.
        Object[] out = new Object[1];
        boolean[] ended = new boolean[1];
        // The ModelBinder calls this back with itself. Data arrives through observe, a failed
        // result through onResult, and onCleared marks a job that ended with nothing; data and
        // result share out[0].
        start.accept(binder -> {
            binder.onResult = r -> { out[0] = r; return Unit.INSTANCE; };
            binder.setOnCleared(() -> { ended[0] = true; return Unit.INSTANCE; });
            binder.observe(owner, data -> { out[0] = data; return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        // Polls at most 1000 times, each time idling the main looper and then sleeping 10 ms. A
        // job thus gets about ten seconds of wall time to finish on background threads and post
        // back. The loop stops as soon as a value is stored or the binder is cleared; data that is
        // itself null can't be told apart from no data.
        for (int i = 0; i < 1000 && out[0] == null && !ended[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs anything posted between the last check and the loop's exit, before
        // the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    /**
     * Drops the callback's generic type so it fits ModelBinder constructors and Kotlin functions
     * typed with other parameters; the unchecked cast is left to each caller.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Function1 raw(Function1 f) { return f; }

    @Test
    public void faqFeedbackAndSupportChat() throws Exception {
        RepoHolderA faq = new RepoHolderA(new HelpRepositoryImpl(api));
        // The FAQ types come first because the FAQ list below needs the id of one of them, so the
        // server must offer at least one type.
        List<FaqType> types = (List<FaqType>) run(cb -> new ModelBinder(raw(cb), FeedbackFaqTypesLambdaKt.faqTypes(faq)));
        assertFalse(types.isEmpty());
        List<FaqDetail> faqs = (List<FaqDetail>) run(cb -> new ModelBinder(raw(cb), FaqsContinuationKt.faqs(faq, types.get(0).getId())));
        assertFalse(faqs.isEmpty());
        // the form reaches the server
        assertEquals(Unit.INSTANCE, run(cb -> new ModelBinder(raw(cb), FeedbackFaqTypesLambdaKt.sendFeedback(faq, "a@b.io", "hello"))));
        // Reads back the server's recorded feedback to show the content arrived, not only that the
        // job returned Unit.
        assertEquals("hello", server.feedback.get(0).get("content"));

        RepoHolderB send = new RepoHolderB(new HelpRepositoryImpl(api));
        // sendContent takes the callback directly rather than through a ModelBinder; the chat
        // entry it returns has role "user".
        FeedbackChat sent = (FeedbackChat) run(cb -> SendContentContinuationKt.sendContent(send, "my question", raw(cb)));
        assertEquals("user", sent.role);
        // Puts an answer on the server for this account, so the next chat sync has a reply to
        // find.
        server.reply("a@b.io", "our answer");
        SettingSyncViewModel chat = new SettingSyncViewModel(settings, new HelpRepositoryImpl(api),
                new com.evnozo.core.repository.UserRepositoryImpl(settings, db, api));
        // The first subscribe, with true, gives SUCCEED and a list holding the server's reply; the
        // second, with false, gives COMPLETED.
        Pair<SettingSyncViewModel.SyncState, List<FeedbackChat>> page = (Pair) run(cb -> chat.subscribe(raw(cb), true));
        assertEquals(SettingSyncViewModel.SyncState.SUCCEED, page.getFirst());
        assertTrue(page.getSecond().stream().anyMatch(c -> c.content.equals("our answer")));
        Pair<SettingSyncViewModel.SyncState, List<FeedbackChat>> next = (Pair) run(cb -> chat.subscribe(raw(cb), false));
        assertEquals(SettingSyncViewModel.SyncState.COMPLETED, next.getFirst());
    }

    @Test
    public void devicesInvitationAndNewEmail() throws Exception {
        ConnectionRepoHolder devices = new ConnectionRepoHolder(new DevicesRepositoryImpl(api),
                new com.evnozo.core.repository.ConnectionRepositoryImpl(api, db, new moshi.DeviceInfoProvider(DeviceInfoSource.moshi)));
        List<DeviceInfo> list = (List<DeviceInfo>) run(cb -> DevicesModelLoadDevicesKt.loadDevices(devices, raw(cb)));
        long id = list.get(0).getId();
        // An empty remark comes back as a failed Resource with code 102, while "Phone" is taken
        // and shows as the first device's name on reload.
        assertEquals(102, ((Resource<?>) run(cb -> RemarkContinuationKt.remark(devices, id, "", raw(cb)))).code);
        run(cb -> RemarkContinuationKt.remark(devices, id, "Phone", raw(cb)));
        list = (List<DeviceInfo>) run(cb -> DevicesModelLoadDevicesKt.loadDevices(devices, raw(cb)));
        assertEquals("Phone", list.get(0).getName());

        InvitationModel invitation = new InvitationModel(new com.evnozo.core.repository.AccountRepositoryImpl(settings, db, api));
        // For this account, check returns an InvitationAvailable with its display flag set;
        // binding an unknown code gives a failed Resource.
        Object available = run(cb -> InvitationCheckContinuationKt.check(invitation, raw(cb)));
        assertTrue(((com.evnozo.core.repository.entity.InvitationAvailable) available).getDisplay());
        assertTrue(run(cb -> InvitationBindSuspendLambdaKt.bindInvitation(invitation, "NO-SUCH", raw(cb))) instanceof Resource);

        // a new e-mail: refused with a wrong code, taken with the one sent to it
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.sendEmailVerification("new@b.io", "change", c));
        AccountViewModel change = new AccountViewModel(new com.evnozo.core.repository.AuthCodeRepositoryImpl(api),
                new com.evnozo.core.repository.UserRepositoryImpl(settings, db, api));
        assertTrue(run(cb -> AuthCodeChangeContinuationKt.verifyAuthCode(change, "new@b.io", "00000", raw(cb))) instanceof Resource);
        assertEquals(Unit.INSTANCE, run(cb -> AuthCodeChangeContinuationKt.verifyAuthCode(change, "new@b.io", server.code("new@b.io"), raw(cb))));
    }

    @Test
    public void updateChecksAndCustomServer() throws Exception {
        ManagerViewModel upgrade = new ManagerViewModel(new CheckUpdatesRepositoryImpl(api), new com.evnozo.core.repository.LoadRepositoryImpl(api));
        // Publishes release 5: a check from version 1 reports an update, and a check from 5
        // reports none.
        server.release(5, "1.5", false, "Fixes.");
        UpgradeInfo info = (UpgradeInfo) run(cb -> UpgradeCheckVersionRunnerKt.upgradeCheck(upgrade, "plex", 1, raw(cb)));
        assertTrue(info.getUpdate());
        // no newer release: the answer says so (the About screen shows "latest version")
        assertFalse(((UpgradeInfo) run(cb -> UpgradeCheckVersionRunnerKt.upgradeCheck(upgrade, "plex", 5, raw(cb)))).getUpdate());

        ServerViewModel custom = new ServerViewModel(new CheckUpdatesRepositoryImpl(api));
        // checkVersion against the live server URL yields UpgradeInfo. save against loopback port
        // 1, where nothing listens, yields a Resource with a non-zero code, and the loading flag
        // is back to false afterwards.
        assertTrue(run(cb -> custom.checkVersion("plex", 1, server.url(), raw(cb))) instanceof UpgradeInfo);
        Resource<?> dead = (Resource<?>) run(cb -> custom.save("plex", 1, "http://127.0.0.1:1", raw(cb)));
        assertTrue(dead.code != 0);
        assertFalse(custom.getLoading());
    }

    @Test
    public void channelGroupsCacheSearchAndFavourite() throws Exception {
        com.evnozo.core.repository.ChannelRepository channels = new com.evnozo.core.repository.ChannelRepositoryImpl(api, db);
        SubscriptionModel groups = new SubscriptionModel(settings, channels);
        // Raising the need-update flag makes the groups report expired; one successful fetch
        // clears it.
        settings.setNeedUpdateChannels(true);
        assertTrue(groups.isExpired());
        List<?> fetched = (List<?>) run(cb -> groups.bindResult(raw(cb), false));
        assertFalse(fetched.isEmpty());
        assertFalse(groups.isExpired());
        // Loaded after the group fetch above, so the list is not empty; its first channel's tag id
        // is the one made a favourite below.
        List<com.evnozo.core.repository.entity.Channel> all = (List) run(cb -> ChannelLoadContinuationKt.loadChannel(new RepoViewModel(channels), raw(cb)));
        assertFalse(all.isEmpty());
        // the favourite is taken by the server; an unknown line is refused
        SettingRepoViewModel favourites = new SettingRepoViewModel(settings, channels);
        // A known tag id comes back as an Integer; the unknown id 999999 comes back as a failed
        // Resource.
        assertTrue(run(cb -> FavoriteSuspendLambdaKt.favorite(favourites, all.get(0).getTagId(), true, raw(cb))) instanceof Integer);
        assertTrue(run(cb -> FavoriteSuspendLambdaKt.favorite(favourites, 999999, true, raw(cb))) instanceof Resource);
        // the refused one is taken back out of the local Favorites group as well
        List<com.evnozo.core.repository.entity.ChannelGroup> favouriteGroup = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> db.getChannelDao().getGroupById(c));
        assertFalse(favouriteGroup.get(0).getSubServerIds().contains("999999"));
        // the cache answers without the server; a fresh load then fails
        server.stop();
        assertFalse(((List<?>) run(cb -> groups.loadChannel(raw(cb), true))).isEmpty());
        assertTrue(run(cb -> groups.bindResult(raw(cb), false)) instanceof Resource);
        server = BackendServer.start(0);
    }

    @Test
    public void userLoadLogoutUrgentNoticeAndWebDomain() throws Exception {
        // A Connection proxy whose getState gives STOPPED and whose other methods give null.
        app.vpn.Connection connection = (app.vpn.Connection) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {app.vpn.Connection.class}, (p, m, a) -> m.getName().equals("getState") ? app.vpn.ConnectionState.STOPPED : null);
        // A ConfigProvider proxy whose route rules are the settings store and whose server
        // settings are the proxy Connection. isSecure and isLoggedIn follow whether the token
        // field is set, so emptying it later makes the config read as logged out.
        app.config.ConfigProvider config = (app.config.ConfigProvider) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {app.config.ConfigProvider.class}, (p, m, a) -> switch (m.getName()) {
                    case "getRouteRules" -> settings;
                    case "getServerSettings" -> connection;
                    case "isSecure", "isLoggedIn" -> !token.isEmpty();
                    default -> null;
                });
        ProfileViewModel profile = new ProfileViewModel(config, new com.evnozo.core.repository.CommonRepositoryImpl(api, app.config.AppBuildFlags.INSTANCE));
        // With no notice on the server the urgent-message request ends with nothing. Once a notice
        // is published it is delivered. After its createdAt is stored as the last urgent one, the
        // same notice is not delivered again.
        assertNull(run(cb -> new ModelBinder(raw(cb), new models.ProfileRequest(profile, new UrgentMessageContinuation(profile)))));
        server.notice("en", "Notice", "Maintenance tonight", "", "");
        com.evnozo.core.repository.entity.UrgentMessage notice = (com.evnozo.core.repository.entity.UrgentMessage)
                run(cb -> new ModelBinder(raw(cb), new models.ProfileRequest(profile, new UrgentMessageContinuation(profile))));
        assertEquals("Maintenance tonight", notice.getContent().get("en").getContent());
        settings.setLastUrgent(notice.getCreatedAt());
        assertNull(run(cb -> new ModelBinder(raw(cb), new models.ProfileRequest(profile, new UrgentMessageContinuation(profile)))));

        LogViewModel web = new LogViewModel(new com.evnozo.core.repository.DomainRepositoryImpl(api));
        // loadWeb gives back the server's own URL as the web domain.
        assertEquals(server.url(), run(cb -> web.loadWeb(raw(cb))));

        UserViewModel users = new UserViewModel(settings, config, new com.evnozo.core.repository.UserRepositoryImpl(settings, db, api));
        try {
            java.util.List<event.UserEvent> logouts = new java.util.ArrayList<>();
            // Collects "logout" events so the test can count exactly one after logout.
            users.observeEvent(owner, "logout", e -> { logouts.add(e); return Unit.INSTANCE; });
            UserInfo user = (UserInfo) run(cb -> UserModelLoadKt.load(users, raw(cb), 4));
            assertEquals("a@b.io", user.getEmail());
            run(cb -> LogoutContinuationKt.logout(users, raw(cb)));
            assertEquals(1, logouts.size());
            assertTrue(settings.getNeedUpdateChannels());
            // the server no longer knows the token
            assertEquals(-2, ((Resource<?>) run(cb -> UserModelLoadKt.load(users, raw(cb), 2))).code);
            token = "";
            assertNull(run(cb -> UserModelLoadKt.load(users, raw(cb), 2)));
        } finally {
            // Runs in finally so that a failed assertion can't leave users registered on the
            // default EventBus for later tests.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(users);
        }
    }
}
