// Stand-in for the VPN core's session listener (what VpnHooks.createLogNotification builds): told when a session
// starts, when the app asks to show the line's name, and when the session stops.
package state;

public interface VpnStateListener {
    void start(String channelName);

    void onStateChanged(String channelName, boolean keepForeground);

    void onStop();
}
