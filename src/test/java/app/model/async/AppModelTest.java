/*
 * Installs four packages through Robolectric's package manager, marks one as selected, runs the
 * asynchronous load and checks the order of the listed package names.
 */
package app.model.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import app.settings.PrefsSettingsStore;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-app proxy list: apps that use the network, the selected ones first, each part by label. */
@RunWith(RobolectricTestRunner.class)
public class AppModelTest {
    private static void install(String name, String label, boolean network) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        // Only these packages request INTERNET; Offline requests nothing and must not be listed.
        if (network) info.requestedPermissions = new String[] {"android.permission.INTERNET"};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void listsNetworkAppsSelectedFirstThenByLabel() throws Exception {
        install("com.b.mail", "mail", true);
        install("com.a.zebra", "Zebra", true);
        install("com.c.browser", "Browser", true);
        install("com.d.offline", "Offline", false);
        Application app = RuntimeEnvironment.getApplication();
        AppModel model = new AppModel(new PrefsSettingsStore(app, "apps-test"));
        model.application = app;
        model.selectedPackages.add("com.a.zebra");
        AppReloadContinuationKt.load(model);
        // The load is asynchronous; idling the main looper up to 500 times lets its posted result
        // reach appsLiveData.
        for (int i = 0; i < 500 && model.appsLiveData.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Other installed packages, the test app included, are dropped, so only the packages
        // installed here can match.
        List<String> names = model.appsLiveData.getValue().stream().map(a -> a.appInfo.packageName).filter(n -> n.startsWith("com.") && !n.equals(app.getPackageName())).collect(Collectors.toList());
        // Zebra comes first because it is selected, ahead of Browser and mail in label order;
        // Offline is absent.
        assertEquals(List.of("com.a.zebra", "com.c.browser", "com.b.mail"), names);
    }
}
