/*
 * Runs the devices screen against a BackendServer with the app's services rebuilt for this test.
 * These are a settings store, an in-memory Room database, a Retrofit ApiService carrying
 * AppHeaderInterceptor, and a ConfigProvider that hands them out. start() saves them as singletons
 * in the Application's Koin, replacing what the screen's view models resolve, then logs two
 * devices in to one account. runUntil pumps the main looper until a condition holds. row measures
 * and lays out the list by hand so that rows exist to read and click.
 */
package com.welbeno.plex.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import api.ApiClientFactory;
import api.ApiService;
import app.channel2.DaoHub;
import app.config.AppBuildFlags;
import app.config.ConfigProvider;
import app.model.async.ConnectionRepoHolder;
import app.model.async.UserViewModel;
import app.net.interceptors.AppHeaderInterceptor;
import app.settings.PrefsSettingsStore;
import app.settings.SettingsStore;
import app.vpn.Connection;
import com.evnozo.core.repository.AccountRepositoryImpl;
import com.evnozo.core.repository.ConnectionRepositoryImpl;
import com.evnozo.core.repository.DevicesRepositoryImpl;
import com.evnozo.core.repository.LoginRepositoryImpl;
import com.evnozo.core.repository.UserRepositoryImpl;
import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.core.repository.entity.DeviceInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.DeviceRemarkDialog;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.function.BooleanSupplier;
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
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/**
 * The devices screen against the stand-in backend, with two devices logged in to one account (this one is
 * phone-1): the list and the plan's limit, rename (and the refusals of a long and an empty name), disconnecting
 * the other device and this one.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesActivityTest {
    private BackendServer server;
    private CoreDatabase db;
    private SettingsStore settings;
    private ApiService api;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        settings = new PrefsSettingsStore(app, app.getPackageName());
        // Room refuses queries on the main thread unless they are allowed, and the repositories
        // here run on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, CoreDatabase.class).allowMainThreadQueries().build();
        // Every method of this Connection returns null, so any call on it that returns a primitive
        // would fail on unboxing.
        Connection connection = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (p, m, a) -> null);
        ConfigProvider config = new ConfigProvider() {
            public boolean isEnabled() { return true; }
            public SettingsStore getRouteRules() { return settings; }
            public Connection getServerSettings() { return connection; }
            public String getToken() { return "plex-test"; }
            public String getRegion() { return "{}"; }
            public AppBuildFlags getCertificate() { return AppBuildFlags.INSTANCE; }
            // CoreDatabase serves as the DaoHub here, so the config and the repositories share one
            // in-memory database.
            public DaoHub getLogSink() { return db; }
            public boolean isSecure() { return true; }
        };
        // Builds the client from the shared base client with the header interceptor added, using
        // the moshi of DeviceInfoSource and the server's URL. This one api serves both the view
        // models and the logins below.
        api = ApiClientFactory.createRetrofit(ApiClientFactory.baseClient.getValue().newBuilder()
                .addInterceptor(new AppHeaderInterceptor(config)).build(), DeviceInfoSource.moshi, server.url()).create(ApiService.class);
        // the Application's Koin, with this test's server, settings and database behind the screen's view models
        Koin koin = GlobalContext.INSTANCE.get();
        // Each entry replaces whatever the Application's modules bound to that type, so the screen
        // gets this test's config, user model and connection repositories.
        single(koin, ConfigProvider.class, config);
        single(koin, UserViewModel.class, new UserViewModel(settings, config, new UserRepositoryImpl(settings, db, api)));
        single(koin, ConnectionRepoHolder.class, new ConnectionRepoHolder(new DevicesRepositoryImpl(api),
                new ConnectionRepositoryImpl(api, db, new DeviceInfoProvider(DeviceInfoSource.moshi))));
        // phone-2 logs in first and phone-1 last, so the stored device id and session belong to
        // phone-1, the device the screen marks as this one.
        logIn(app, "phone-2");
        logIn(app, "phone-1");
    }

    @After
    public void stop() {
        // Stops the Application's container, then the server, then closes the database.
        DefaultContextExtKt.stopKoin();
        server.stop();
        db.close();
    }

    private static <T> void single(Koin koin, Class<T> type, T instance) {
        // Builds a root-scope singleton definition whose factory always returns the given
        // instance.
        BeanDefinition<T> definition = new BeanDefinition<>(koin.getScopeRegistry().getRootScope().getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), null, (scope, params) -> instance, Kind.Singleton, Collections.emptyList());
        // Saves it under the type's index key. The true first argument lets it replace an existing
        // mapping, so a later get of that type returns this instance.
        koin.getInstanceRegistry().saveMapping(true, BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, definition.getScopeQualifier()),
                new SingleInstanceFactory<>(definition), false);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        // Runs a suspend call to completion on the current thread with runBlocking. The result is
        // cast to whatever T the caller expects, unchecked.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((Continuation<? super T>) continuation));
    }

    /** Logs this device (PV-Device-ID) in to the account. */
    private void logIn(Context context, String device) throws Exception {
        // commit writes synchronously, so the calls after it already see the new device id.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("device_id", device).commit();
        UserRepositoryImpl users = new UserRepositoryImpl(settings, db, api);
        // Both repositories share the test's settings and database, so the session from
        // loginWithCode is kept where the view models read it.
        await(c -> new AccountRepositoryImpl(settings, db, api).resetPassword("v@b.io", "secret-1", "", c));
        await(c -> new LoginRepositoryImpl(api, settings, db, users).loginWithCode("v@b.io", "secret-1", c));
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Makes up to 500 rounds, each idling the main looper and then sleeping 10 ms, which is
        // about 5 s in all. The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The row of this device (by its PV-Device-ID). */
    private static View row(DevicesActivity activity, String ident) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Measures at exactly 1000 by 2000 px and lays out, so the RecyclerView creates its
        // children. A child's index matches the device's index in the adapter only while every row
        // fits without scrolling; a missing device gives -1, and getChildAt then returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        return recycler.getChildAt(activity.adapter.devices.indexOf(device(activity, ident)));
    }

    private static DeviceInfo device(DevicesActivity activity, String ident) {
        // A linear search by identifier that returns null when the device is absent. The
        // conditions below rely on that null to see a removed row.
        for (DeviceInfo d : activity.adapter.devices) if (d.getDeviceIdentifier().equals(ident)) return d;
        return null;
    }

    /** Renames through the dialog. The icon and the confirm button drop taps within 300 ms of the last one: wait that out. */
    private static void rename(DevicesActivity activity, String ident, String name) throws InterruptedException {
        Thread.sleep(310);
        row(activity, ident).findViewById(R.id.ivRemark).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The remark icon opens DeviceRemarkDialog, whose edit_text and btn_confirm are used
        // below.
        assertTrue(dialog instanceof DeviceRemarkDialog);
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(name);
        Thread.sleep(310);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void listsRenamesAndDisconnectsDevices() throws Exception {
        ActivityController<DevicesActivity> controller = Robolectric.buildActivity(DevicesActivity.class).setup();
        DevicesActivity activity = controller.get();
        // Waits until both devices are listed and the plan label has text.
        runUntil(() -> activity.adapter.devices.size() == 2 && ((TextView) activity.findViewById(R.id.tvPlan)).getText().length() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tvPlan)).getText().toString().startsWith("Your plan allows"));
        // Of the two rows, phone-1's is marked as this device because it logged in last.
        assertTrue(((TextView) row(activity, "phone-1").findViewById(R.id.tvDeviceNumber)).getText().toString().endsWith("(this device)"));

        // a name of more than 20 characters is refused on the screen; an empty one by the server
        rename(activity, "phone-2", "123456789012345678901");
        assertEquals(activity.getString(R.string.device_invalid_name), ShadowToast.getTextOfLatestToast());
        rename(activity, "phone-2", "");
        // The empty name passes the screen. The server refuses it, and the refusal shows as an
        // AlertDialog that becomes the latest dialog.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        rename(activity, "phone-2", "Tablet");
        // The list reloads from the server with the new name.
        runUntil(() -> device(activity, "phone-2") != null && device(activity, "phone-2").getName().equals("Tablet"));
        assertEquals("Tablet", ((TextView) row(activity, "phone-2").findViewById(R.id.tvName)).getText().toString());

        // the other device is marked disconnecting (the server signs it out at its next check)
        row(activity, "phone-2").findViewById(R.id.ivDisconnect).performClick();
        runUntil(() -> device(activity, "phone-2") != null && device(activity, "phone-2").isDisconnecting() == 1);
        // this device, not connected: the server disconnects it and its row goes
        row(activity, "phone-1").findViewById(R.id.ivDisconnect).performClick();
        // The row is gone once phone-1 no longer appears in the adapter's list.
        runUntil(() -> device(activity, "phone-1") == null);
        assertEquals(activity.getString(R.string.device_disconnected), ShadowToast.getTextOfLatestToast());
    }
}
