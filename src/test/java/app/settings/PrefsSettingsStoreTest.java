/*
 * Checks PrefsSettingsStore's read and write rules on the SharedPreferences file named after the
 * package, reopening the store to show that values persist.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the settings store that ApplicationImpl makes (prefs named after the package). */
@RunWith(RobolectricTestRunner.class)
public class PrefsSettingsStoreTest {

    private static PrefsSettingsStore open(Context context) {
        return new PrefsSettingsStore(context, context.getPackageName());
    }

    @Test
    public void anOldStoreIsMigratedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // the Application has opened the store already: start again from an old store's keys
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().clear()
                .putString("accountToken", "abc").putString("macAddress", "02:00:00:aa").commit();
        PrefsSettingsStore store = open(context);
        assertEquals("Bearer abc", store.getToken());
        assertEquals("02:00:00:aa", store.getDeviceId());
        assertTrue(store.getUdpDns());

        store.setToken("Bearer new");
        // A second store on the same file reads the new token, so opening it again does not redo
        // the migration over it.
        assertEquals("Bearer new", open(context).getToken());
    }

    @Test
    public void storedValuesReadBackByTheirRules() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsSettingsStore store = open(context);
        assertEquals("smart", store.getRouteMode());
        // The default mode is "smart"; "china-list" is stored but reads back as "all".
        store.setRouteMode("china-list");
        assertEquals("all", store.getRouteMode());

        store.setChannelScrollStatus("12,3");
        store.setNeedUpdateChannels(false);
        assertEquals("12,3", store.getChannelScrollStatus());
        // Raising the need-update flag empties the saved scroll status, while lowering it keeps
        // the status.
        store.setNeedUpdateChannels(true);
        assertEquals("", store.getChannelScrollStatus());

        store.setLastClickRecords(Arrays.asList(4, -2));
        assertEquals(Arrays.asList(4, -2), store.getLastClickRecords());
        store.setDomainCache(Arrays.<String>asList());
        assertTrue(store.getDomainCache().isEmpty());

        String id = store.getDeviceId();
        // The generated id is 32 lowercase hex characters and stays the same when the store is
        // opened again.
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertEquals(id, open(context).getDeviceId());
    }
}
