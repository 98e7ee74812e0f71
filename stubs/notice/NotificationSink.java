// Stand-in for the VPN core's ongoing-notification contract (the app names it notice., notifier. and
// sink.NotificationSink): the line's title, the connection state, and posting it as the service's foreground
// notification; UnitNames are the byte units of the traffic rates.
package notice;

import android.app.Service;

import app.vpn.ConnectionState;

public interface NotificationSink {
    NotificationSink setTitle(String channelName);

    NotificationSink setState(ConnectionState state);

    void showNotification(Service service, String ticker);

    final class UnitNames {
        public static final String[] units = {"KB", "MB", "GB", "TB", "PB"};

        private UnitNames() {}
    }
}
