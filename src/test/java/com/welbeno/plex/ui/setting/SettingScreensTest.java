/*
 * Drives the settings screens under Robolectric and checks what each one writes to the shared
 * SettingsStore. Every test gets its own ScreenTestKoin from start, and stop releases it
 * afterwards, so the settings read here are the store the screens write to during that test. Each
 * test clicks real views and then polls with ScreenTestKoin.waitFor until the asynchronous result
 * shows up. Only then does it assert on the store, the views or the latest dialog. The tests cover
 * the ad-block switch, the SOCKS port picker, the alternative server dialog and screen, and the
 * per-app list.
 */
package com.welbeno.plex.ui.setting;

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
import android.widget.CompoundButton;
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
import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.core.widget.RecyclerWheelView;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.ScreenTestKoin;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import kotlin.jvm.internal.Reflection;
import moshi.DeviceInfoSource;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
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
import org.koin.dsl.ModuleDSLKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/**
 * Settings, the custom API server and the per-app proxy against the stand-in backend. The
 * screens take Koin from the running Application when there is one; otherwise the app/di modules are started
 * here. "unreachable.test" is a closed port.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * Built anew before each test; it supplies the settings store and the server address used by
     * the network test.
     */
    private ScreenTestKoin koin;
    /**
     * Taken from koin, so the assertions read the same store the screens write to.
     */
    private SettingsStore settings;

    @Before
    public void start() throws Exception {
        koin = new ScreenTestKoin();
        settings = koin.settings;
    }

    @After
    public void stop() {
        // JUnit runs this after every test, pass or fail, to stop the instance created in start.
        koin.stop();
    }

    @Test
    public void switchIsKeptAndPortMustBeInRange() throws Exception {
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        boolean before = settings.getAdBlock();
        ((CompoundButton) first.findViewById(R.id.switchAdBlock)).performClick();
        assertEquals(!before, settings.getAdBlock());
        // A second activity built from scratch shows the flipped value, so the toggle reached the
        // store and is not just the first view's state.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!before, ((CompoundButton) again.findViewById(R.id.switchAdBlock)).isChecked());

        again.findViewById(R.id.btnPort).performClick();
        // The port picker opens asynchronously, so the test waits for a showing dialog before
        // looking inside it.
        ScreenTestKoin.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerWheelView wheel = picker.findViewById(R.id.wheel_view);
        // The wheel fills its items later, and until then the selected value is null.
        ScreenTestKoin.waitFor(() -> wheel.getSelectValue() != null);
        // The picker opens on the currently stored port.
        assertEquals(String.valueOf(settings.getSocksPort()), wheel.getSelectValue());
        // Rather than scrolling, the test overwrites the text of the snapped item, so the picker
        // reads that text as the chosen port.
        TextView snapped = (TextView) wheel.getSnapHelper().findSnapView(wheel.layoutManager);
        snapped.setText("80");
        picker.findViewById(R.id.tv_ensure).performClick();
        // 80 is below 1080, so confirming is refused with a toast naming the range 1080 to 65482,
        // and the picker stays open.
        assertEquals(again.getString(R.string.invalid_socks_port, 1080, 65482), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        Thread.sleep(350);
        ((TextView) wheel.getSnapHelper().findSnapView(wheel.layoutManager)).setText("2080");
        picker.findViewById(R.id.tv_ensure).performClick();
        // The port label updates asynchronously; once it reads 2080, the stored port and the
        // closed picker are checked.
        ScreenTestKoin.waitFor(() -> "2080".equals(((TextView) again.findViewById(R.id.tvPort)).getText().toString()));
        assertEquals(2080, settings.getSocksPort());
        assertFalse(picker.isShowing());
    }

    @Test
    public void networkDialogTakesOnlyAServerThatAnswers() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btnNet).performClick();
        // The dialog fragment is added asynchronously and found by its tag.
        ScreenTestKoin.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("NetworkSettingDialogFragment") != null);
        NetworkSettingDialogFragment dialog = (NetworkSettingDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("NetworkSettingDialogFragment");
        // The binding is set only once the fragment's view exists, so the edit field is not
        // touched before then.
        ScreenTestKoin.waitFor(() -> dialog.binding != null);

        // A non-http scheme is rejected as an invalid address, and the message appears in a
        // dialog.
        dialog.binding.editText.setText("ftp://reachable.test");
        dialog.binding.btnFirst.performClick();
        ScreenTestKoin.waitFor(() -> activity.getString(R.string.invalid_alternative_server_url).equals(ScreenTestKoin.message(ShadowDialog.getLatestDialog())));

        // This address is well formed but gets no answer, so the unknown-network alert appears
        // instead.
        dialog.binding.editText.setText("http://unreachable.test");
        dialog.binding.btnFirst.performClick();
        ScreenTestKoin.waitFor(() -> activity.getString(R.string.alert_unknown_net).equals(ScreenTestKoin.message(ShadowDialog.getLatestDialog())));
        // A failed check stores nothing and leaves the dialog open for another try.
        assertEquals("", settings.getDomainCustom());
        assertTrue(dialog.isAdded());

        // the stand-in server's own address (port 80: the dialog takes no port)
        String own = koin.server.url();
        // The only address that answers is saved as both the custom and the current domain, shown
        // on the settings row, and the dialog closes.
        dialog.binding.editText.setText(own);
        dialog.binding.btnFirst.performClick();
        ScreenTestKoin.waitFor(() -> own.equals(settings.getDomainCustom()));
        assertEquals(own, settings.getCurrentDomain());
        assertEquals(own, ((TextView) activity.findViewById(R.id.tvNet)).getText().toString());
        ScreenTestKoin.waitFor(() -> !dialog.isAdded());
    }

    @Test
    public void networkScreenSavedEmptyClearsOnlyTheAlternativeServer() throws Exception {
        // Both values are set first, so the test can tell that saving an empty field clears only
        // the custom one.
        settings.setDomainCustom("http://alternative.test");
        settings.setCurrentDomain("http://default.test");
        NetworkSettingActivity activity = Robolectric.buildActivity(NetworkSettingActivity.class).setup().get();
        activity.getBinding().editText.setText("");
        activity.getBinding().btnSave.performClick();
        // Saving finishes the activity, and the store is read only after that.
        ScreenTestKoin.waitFor(activity::isFinishing);
        assertEquals("", settings.getDomainCustom());
        assertEquals("http://default.test", settings.getCurrentDomain());
    }

    @Test
    public void perAppListSearchesAndSavesTogglesOnBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Three fake installed packages request INTERNET; each label is the last name segment, so
        // "com.google.android.youtube" is listed as "youtube".
        for (String name : new String[] {"com.google.android.youtube", "com.google.android.gms", "org.example.mail"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.requestedPermissions = new String[] {"android.permission.INTERNET"};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name.substring(name.lastIndexOf('.') + 1);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        AppManagerActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Both the adapter count and the laid-out rows must reach three before the rows can be
        // inspected.
        ScreenTestKoin.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        ((TextView) activity.findViewById(R.id.editText)).setText("you");
        // The filter "you" matches only the youtube label.
        ScreenTestKoin.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ((TextView) activity.findViewById(R.id.editText)).setText("");
        // Clearing the filter must bring back all three laid-out rows before the rows are searched
        // by child index.
        ScreenTestKoin.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        View youtube = null;
        // The row is found by its switch label, because the row order is not fixed here.
        for (int i = 0; i < list.getChildCount(); i++) {
            CompoundButton toggle = list.getChildAt(i).findViewById(R.id.switchApp);
            if ("youtube".contentEquals(toggle.getText())) youtube = list.getChildAt(i);
        }
        assertNotNull(youtube);
        // A click on the whole row, not the switch, toggles the app.
        youtube.performClick();
        ScreenTestKoin.waitFor(() -> activity.getViewModel().selectedPackages.contains("com.google.android.youtube"));
        // a Google app takes Google Play services along
        assertTrue(activity.getViewModel().selectedPackages.contains("com.google.android.gms"));
        // The selection lives only in the view model until the user leaves the screen.
        assertTrue(settings.getApps().isEmpty());

        // Going back saves the selection, youtube plus the Google Play services package added with
        // it, and sets RESULT_OK.
        activity.onBackPressed();
        assertEquals(2, settings.getApps().size());
        assertTrue(settings.getApps().contains("com.google.android.youtube"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
