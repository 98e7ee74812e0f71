// Stand-in for the VPN core's stats callbacks (its service binder's listener): states 1 connecting, 2 connected,
// 3 stopping, 4 stopped, and the traffic rates.
package stats;

import app.service.TrafficStats;

public interface VpnStatsCallbacks {
    interface StatsListener {
        void stateChanged(int id, int newState, int failedState);

        void trafficUpdated(int id, TrafficStats stats);
    }
}
