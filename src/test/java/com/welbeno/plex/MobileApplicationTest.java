/*
 * Checks the Application that Robolectric creates from the manifest. It covers its connection
 * object, the Room database behind its log sink, and the copy of the bundled rule files that
 * onCreate makes only when the package's last update time differs from the stored stamp.
 */
package com.welbeno.plex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.vpn.ConnectionImpl;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application, started in the main process. */
@RunWith(RobolectricTestRunner.class)
public class MobileApplicationTest {
    @Test
    public void mainProcessBuildsItsConnectionAndDatabaseAndCopiesTheAclFilesOncePerUpdate() throws Exception {
        MobileApplication app = (MobileApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getServerSettings() instanceof ConnectionImpl);
        ((androidx.room.RoomDatabase) app.getLogSink()).getOpenHelper().getWritableDatabase();
        // Opening the writable database is what creates the file, so this path check only holds
        // after the line above.
        assertTrue(app.getDatabasePath(app.getPackageName() + "-database").exists());
        File acl = new File(app.getFilesDir(), "smart.acl");
        assertFalse(acl.exists()); // installed at time 0, the stamp's default: nothing to copy

        // the next start after an update copies the bundled rule files and keeps the update's time
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 42L;
        // Koin is global and the first onCreate already started it; starting it again without
        // stopping would fail, so the second onCreate needs it stopped first.
        GlobalContext.INSTANCE.stopKoin();
        app.onCreate();
        String bundled = new String(app.getAssets().open("acl/smart.acl").readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(bundled, new String(Files.readAllBytes(acl.toPath()), StandardCharsets.UTF_8));
        assertEquals(42L, app.getRouteRules().getLastInstallTime());
    }
}
