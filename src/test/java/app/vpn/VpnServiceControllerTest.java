/*
 * Checks VpnServiceController against the VpnService running in the test process: the controller
 * binds to it, a start with a profile reports its states through the callback, and the service's
 * close broadcast stops it. The binding is faked by handing Robolectric the service's own binder
 * for the controller's component.
 */
package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.evnozo.ss.bg.VpnService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class VpnServiceControllerTest {
    /** The fields of app.profile.Profile that the VPN core reads. */
    public static final class Profile implements Parcelable {
        public String host = "127.0.0.1";
        public int port = 8388;
        public String password = "pw";
        public String method = "aes-256-gcm";
        public String route = "smart";
        /**
         * Each field has a default value, so the test needs no setup to build a profile.
         */
        public List<String> dnsServers = Arrays.asList("8.8.8.8");

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel out, int flags) { }
    }

    @Test
    public void startReportsConnectingThenConnectedAndCloseStops() {
        Application app = RuntimeEnvironment.getApplication();
        List<ConnectionState> states = new ArrayList<>();
        // The callback records every state in order and ignores errors.
        VpnServiceController controller = new VpnServiceController(app, new VpnServiceController.Callback() {
            @Override public void onError(ConnectionError error) { }
            @Override public void setState(ConnectionState state, boolean force) { states.add(state); }
        });
        ServiceController<VpnService> service = Robolectric.buildService(VpnService.class).create();
        // bindService for this component now returns the binder of the created service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VpnServiceController.SERVICE), service.get().onBind(new Intent()));

        controller.bind();
        shadowOf(Looper.getMainLooper()).idle();
        // The start carries the profile under the extra the VPN service reads, as the app's own
        // start would.
        service.withIntent(new Intent().putExtra("param-profile", new Profile())).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // IDLE arrives on binding, before the start adds CONNECTING and CONNECTED.
        assertEquals(Arrays.asList(ConnectionState.IDLE, ConnectionState.CONNECTING, ConnectionState.CONNECTED), states);
        assertEquals(true, controller.isRunning());

        // The close broadcast is limited to the app's package, and the service's close action is
        // built from the app context.
        app.sendBroadcast(new Intent(VpnService.closeAction(app)).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionState.STOPPED, states.get(states.size() - 1));
        assertEquals(false, controller.isRunning());
    }
}
