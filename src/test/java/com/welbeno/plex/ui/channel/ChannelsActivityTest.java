/*
 * Drives the channel list and search screens through Robolectric against a BackendServer started
 * for the app, resolving services from the Koin container the Application has already built. Every
 * screen is opened through open(), which records its controller so stop() can destroy it before
 * Koin is stopped and the server shut down. Helpers find a tab's fragment, flatten an adapter's
 * sections into group and line names, and scroll a named row into view. logIn stores a token in
 * the config's route rules, so requests made after it run as that account. Waits rely on waitFor
 * from PasswordScreensTest.
 */
package com.welbeno.plex.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welbeno.plex.ui.password.PasswordScreensTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiService;
import app.channel.ChannelAdapter;
import app.config.ConfigProvider;
import app.ping.CachePingModel;
import com.evnozo.core.repository.common.ApiResult;
import com.evnozo.core.repository.entity.Channel;
import com.evnozo.core.repository.entity.ChannelGroup;
import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.channel.fragment.AllFragment;
import com.welbeno.plex.ui.channel.fragment.ChannelFragment;
import com.welbeno.plex.ui.channel.fragment.FavoriteFragment;
import com.welbeno.plex.ui.login.LoginActivity;
import databinding.ChannelBinding;
import databinding.SearchActivityBinding;
import expandable.ChannelSection;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import androidx.lifecycle.ViewModelProvider;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.BackendServer;

/**
 * The server list against the stand-in backend, on the Application's Koin: the groups and lines, a
 * free line picked as a guest (and a paid one sending the guest to log in), pings, search, and a favourite by
 * long press that shows in the Favorites tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsActivityTest {
    private BackendServer server;
    private Koin koin;
    private ConfigProvider config;
    /**
     * Controllers of every activity opened through open(); stop() destroys them all.
     */
    private final List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume and makes it visible. The
     * controller is kept so stop() can destroy the activity.
     */
    private <A extends Activity> A open(Class<A> type) {
        ActivityController<A> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller.get();
    }

    private <T> T get(Class<T> type) {
        // Resolves by Kotlin class, with no qualifier and no parameters, the same way the screens'
        // own lookups work.
        return koin.get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    @Before
    public void start() throws Exception {
        server = BackendServer.startForApp();
        // the Application sends requests only over a network with internet capability
        com.welbeno.plex.ConnectionControlsTest.online(RuntimeEnvironment.getApplication());
        koin = GlobalContext.INSTANCE.get(); // the Application's
        // Taken from the same container the screens use, so the token that logIn writes through
        // its route rules reaches their requests.
        config = get(ConfigProvider.class);
    }

    @After
    public void stop() throws InterruptedException {
        // Order matters here: pending main-thread work settles first, then the activities are
        // destroyed while Koin still runs, and the server stops last.
        com.welbeno.plex.ui.main.MainScreenTest.settle();
        opened.forEach(ActivityController::destroy); // their view models leave the event bus
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private void logIn() throws Exception {
        // Registers a fixed account and then logs in as it, each call blocking on its coroutine.
        // It must run before openList, so the screen loads the tree as that account.
        ApiService api = get(ApiService.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.register("a@b.io", "secret-1", "", c));
        Object login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.login("a@b.io", "secret-1", c));
        // The login returns a retrofit Response that wraps ApiResult<UserInfo>. A missing body or
        // missing data throws here and fails the test before any screen opens.
        config.getRouteRules().setToken(((ApiResult<UserInfo>) ((retrofit2.Response<?>) login).body()).getData().getToken());
    }

    private static <T extends ChannelFragment> T tab(ChannelsActivity activity, Class<T> type) {
        // Returns the first fragment of the type that has a view, or null. Fragments without a
        // view are skipped, so the caller always gets one whose binding and adapter can be read.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .filter(f -> f.getView() != null).findFirst().orElse(null);
    }

    private static List<String> names(ChannelAdapter adapter) {
        // Gives one name per section, in adapter order. A Channel gives its line name; any other
        // data is cast to ChannelGroup for its group name, so another type would throw
        // ClassCastException.
        return adapter.getSections().stream().map(ChannelSection::getData)
                .map(d -> d instanceof Channel ? ((Channel) d).getName() : ((ChannelGroup) d).getGroupName()).collect(Collectors.toList());
    }

    /** The list once the groups are shown. */
    private ChannelsActivity openList() throws InterruptedException {
        ChannelsActivity activity = open(ChannelsActivity.class);
        // Ready once the All tab exists and its adapter holds at least one section, meaning the
        // server's tree has been loaded.
        waitFor(() -> tab(activity, AllFragment.class) != null && tab(activity, AllFragment.class).getSectionAdapter().getItemCount() > 0);
        return activity;
    }

    /** The row of the line or group named so (scrolled into view). */
    private static View row(ChannelFragment tab, String name) {
        // A name that is not listed gives -1. No holder is then found, and the assert below fails
        // with the name as its message.
        int position = names(tab.getSectionAdapter()).indexOf(name);
        RecyclerView recycler = tab.getBinding().recycler;
        recycler.scrollToPosition(position);
        // Idling runs the layout that the scroll requested, so the holder for that position
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull(name, holder);
        return holder.itemView;
    }

    @Test
    public void listShowsTheGroupsAndLinesWithPingsAndAGuestPicksAFreeLine() throws Exception {
        ChannelsActivity activity = openList();
        AllFragment all = tab(activity, AllFragment.class);
        // the server's tree, every group open; a guest has no Favorites group, so no tabs
        assertEquals(List.of("Japan", "Tokyo 01", "Tokyo 02", "United States", "Los Angeles", "New York", "Seattle",
                "Europe", "Germany", "Frankfurt", "United Kingdom", "London"), names(all.getSectionAdapter()));
        assertEquals(View.GONE, activity.getBinding().tabLayout.getVisibility());

        // the system ping answers for the line's gateway (this machine): the line shows its time; a ping over 999 ms shows capped
        java.util.function.Supplier<String> ping = () -> ((TextView) row(all, "Tokyo 01").findViewById(R.id.tvChannelPing)).getText().toString();
        // ViewModelProvider returns the instance stored for this activity, so this is the same
        // ping model the rows read from.
        CachePingModel pings = new ViewModelProvider(activity).get(CachePingModel.class);
        // Matches digits followed by "ms", such as "12ms", once the first ping has come back.
        waitFor(() -> ping.get().matches("\\d+ms"));
        // each full bind of a row pings again: the pings are ended (and the list's loads), then a long one shows capped
        pings.getPingChannel().close(null);
        // With no ping pending and the main thread settled, no running ping can overwrite the
        // value pushed next.
        waitFor(() -> pings.getPendingIds().isEmpty());
        com.welbeno.plex.ui.main.MainScreenTest.settle();
        // Reports 1500 ms for the gateway 127.0.0.1. The row shows it capped, as 1500 becomes
        // 999ms.
        pings.updatePing(1500, "127.0.0.1");
        waitFor(() -> ping.get().equals("999ms"));

        // a paid line asks the guest to log in; a free one goes back to the caller
        row(all, "Tokyo 02").performClick();
        // Delivers the click's work, so the login intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        Thread.sleep(310);
        row(all, "Tokyo 01").performClick();
        // The free line finishes the list with RESULT_OK and puts the picked Channel under
        // "extra-channel". Tag 101 is Tokyo 01 in the server's tree.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Channel picked = shadowOf(activity).getResultIntent().getParcelableExtra("extra-channel");
        assertEquals(101, picked.getTagId());
    }

    @Test
    public void searchFindsALineByNameOrShowsNothing() throws Exception {
        openList(); // the groups are cached: search reads the cached lines
        SearchActivity search = open(SearchActivity.class);
        SearchActivityBinding bind = search.getBinding();
        // Search is ready once its adapter has read the cached lines.
        waitFor(() -> !search.getAdapter().allItems.isEmpty());
        bind.editText.setText("zzz");
        // "zzz" matches no line, so the empty label shows.
        assertEquals(View.VISIBLE, bind.tvEmpty.getVisibility());
        // Matching ignores case: "new YORK" finds exactly one line, New York, and hides the empty
        // label.
        bind.editText.setText("new YORK");
        assertEquals(View.GONE, bind.tvEmpty.getVisibility());
        assertEquals(1, search.getAdapter().getItemCount());
        // Lays the list out, so the holder at position 0 exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        bind.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());
        // 202 is the tag of New York.
        assertEquals(202, shadowOf(search).getResultIntent().<Channel>getParcelableExtra("extra-channel").getTagId());
    }

    @SuppressWarnings("unchecked")
    private List<Channel> serverFavorites() {
        ApiService api = get(ApiService.class);
        try {
            Object servers = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.getServers(c));
            List<ChannelGroup> groups = ((ApiResult<List<ChannelGroup>>) ((retrofit2.Response<?>) servers).body()).getData();
            return groups.stream().filter(g -> g.getGroupId() == -2).findFirst().get().getSubServers();
        } catch (InterruptedException e) {
            // An interruption becomes an AssertionError and fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLineFavouritedByLongPressShowsInTheFavoritesTab() throws Exception {
        // The long press only favourites for a logged-in account.
        logIn();
        ChannelsActivity list = openList();
        assertEquals(View.GONE, list.getBinding().tabLayout.getVisibility()); // no favourite yet
        row(tab(list, AllFragment.class), "Los Angeles").performLongClick();
        // The long press opens a confirm dialog, and btn_first confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_first).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the star's animation, then the request
        // Polls the server until tag 201, Los Angeles, is among its favourites.
        waitFor(() -> serverFavorites().stream().anyMatch(c -> c.getTagId() == 201));

        // A fresh list reads the tree with its Favorites group, so the tab strip shows and tab 1
        // is Favorites.
        ChannelsActivity again = openList();
        assertEquals(View.VISIBLE, again.getBinding().tabLayout.getVisibility());
        assertEquals(again.getString(R.string.str_favorite), again.getBinding().tabLayout.getTabAt(1).getText().toString());
        // false switches pages without smooth scrolling. The FavoriteFragment gets its view once
        // its page is current.
        again.getBinding().pager.setCurrentItem(1, false);
        waitFor(() -> tab(again, FavoriteFragment.class) != null);
        assertEquals(List.of("Los Angeles"), names(tab(again, FavoriteFragment.class).getSectionAdapter()));
    }

    @Test
    public void pullToRefreshTakesTheServersListOverTheCache() throws Exception {
        logIn();
        ChannelsActivity list = openList();
        ApiService api = get(ApiService.class);
        // The favourite is added after the list has loaded, so the list's cached tree still has no
        // Favorites group.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.setServerFavorite(202, 0, c)); // from another device
        // SwipeRefreshLayout keeps its listener in the private field mListener. It is read by
        // reflection and onRefresh is called as a pull would call it.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(list.getBinding().refresh)).onRefresh();
        // Passes only if the refreshed tree replaces the cache: the new Favorites group brings the
        // tab strip, and refreshing has ended.
        waitFor(() -> list.getBinding().tabLayout.getVisibility() == View.VISIBLE && !list.getBinding().refresh.isRefreshing());
    }
}
