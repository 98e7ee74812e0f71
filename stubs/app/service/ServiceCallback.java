// Stand-in for the VPN core's service callbacks (state 1 connecting, 2 connected, 3 stopping, 4 stopped; traffic).
package app.service;

public interface ServiceCallback {
    interface StatsListener {
        void onStateChanged(int vpnType, int state, int code);

        void onTrafficUpdated(int id, TrafficStats stats);
    }
}
