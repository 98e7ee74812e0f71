/*
 * Checks under Robolectric which dialog text BaseActivity.handleError shows for each error code of
 * a Resource, using a small concrete activity that counts its session-expiry calls. The helper
 * clears the record of shown dialogs before every call, so a code that opens no dialog yields null
 * instead of the previous dialog's text.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.databinding.DialogProgressBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlexWrapperTest {

    /**
     * Smallest concrete BaseActivity: it inflates DialogProgressBinding as its layout and counts
     * onSessionExpired calls in expired.
     */
    public static class Host extends BaseActivity<DialogProgressBinding> {
        int expired;

        public Host() {
            super(DialogProgressBinding::inflate);
        }

        @Override
        public void onSessionExpired() {
            expired++;
        }
    }

    /**
     * Returns the message view's text of the dialog that handleError opens, or null if none opens.
     * Idling the main looper runs any dialog showing that handleError posted.
     */
    private static String shown(Host host, int code, String message) {
        ShadowDialog.reset();
        host.handleError(new Resource<>(code, message, null, null));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return null;
        TextView text = dialog.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    @Test
    public void eachErrorCodeShowsItsMessage() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // The theme is set before setup() so that the activity is created with an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Host host = controller.setup().get();

        assertEquals(host.getString(com.welbeno.plex.R.string.alert_server_error, "down"), shown(host, -6, "down"));
        assertEquals(host.getString(com.welbeno.plex.R.string.alert_unknown_net), shown(host, -3, "x"));
        assertEquals(host.getString(com.welbeno.plex.R.string.unknown_error), shown(host, -5, "x"));
        assertEquals("empty", shown(host, -4, "x"));
        assertEquals("plain message", shown(host, 12, "plain message"));
        // Codes 0 and -1 open no dialog and do not count as expiry; -2 opens none either but calls
        // onSessionExpired once.
        assertNull(shown(host, 0, "x"));
        assertNull(shown(host, -1, "x"));
        assertEquals(0, host.expired);
        assertNull(shown(host, -2, "x"));
        assertEquals(1, host.expired);
    }
}
