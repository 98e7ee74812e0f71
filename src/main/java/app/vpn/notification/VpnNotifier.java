/*
 * Drives the notification from VPN service events and the screen state. start registers this
 * receiver for screen on and off broadcasts, subscribes a stats listener if the screen is on, and
 * posts a connecting notification. The listener then maps numeric service states to
 * ConnectionState and pushes rate text while connected. A screen-off broadcast unsubscribes the
 * listener and a screen-on broadcast subscribes it again, but only while the service reports state
 * 2. onStop removes the receiver and listener, posts a stopped notification and, unless
 * keepNotification is set, takes the service out of the foreground.
 */
package app.vpn.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.evnozo.ss.bg.VpnService;
import com.welbeno.plex.R;

import java.util.Arrays;
import java.util.Objects;

import app.settings.SettingsStore;

import app.vpn.ConnectionState;
import state.VpnStateListener;

import app.service.TrafficStats;
import stats.VpnStatsCallbacks;

public final class VpnNotifier extends BroadcastReceiver implements VpnStateListener {

    public final VpnService service;
    public final SettingsStore setting;
    public final NotificationHelper notification;
    public final VpnStatsCallbacks.StatsListener statsListener;
    /**
     * True while statsListener is registered through updateScreenReceiver; it makes the unregister
     * run only after a register.
     */
    public boolean screenOnRegistered;

    public VpnNotifier(VpnService service, SettingsStore setting) {
        super();
        this.service = service;
        this.setting = setting;
        this.notification = new NotificationHelper(service, setting);
        this.statsListener = new VpnStatsCallbacks.StatsListener() {

            @Override // stats.VpnStatsCallbacks.StatsListener
            public final void stateChanged(int id, int newState, int failedState) {
                // Map the service's numeric state to the notification state
                ConnectionState connectionState;
                // Example: 2 maps to CONNECTED, and 0, 5 or any other unlisted value falls to
                // IDLE.
                if (newState == 1) {
                    connectionState = ConnectionState.CONNECTING;
                } else if (newState == 2) {
                    connectionState = ConnectionState.CONNECTED;
                } else if (newState == 3) {
                    connectionState = ConnectionState.STOPPING;
                } else if (newState == 4) {
                    connectionState = ConnectionState.STOPPED;
                } else {
                    connectionState = ConnectionState.IDLE;
                }
                // Passing null sets the ticker to null on this repost.
                VpnNotifier.this.notification.setState(connectionState).showNotification(VpnNotifier.this.service, null);
            }

            @Override // stats.VpnStatsCallbacks.StatsListener
            public final void trafficUpdated(int id, TrafficStats stats) {
                // Only while connected
                if (VpnNotifier.this.service.serviceBinder.getState() == 2) {
                    NotificationHelper notification = VpnNotifier.this.notification;
                    // A txRate of 1536 becomes "1.50 " plus the first unit name; the line shows tx
                    // with an up arrow, then rx with a down arrow.
                    String txRate = notification.formatSize(stats.txRate);
                    String rxRate = notification.formatSize(stats.rxRate);
                    RemoteViews views = notification.getActiveViews();
                    Object[] args = {txRate, rxRate};
                    String format = String.format("%s/s\u2191\t%s/s\u2193", Arrays.copyOf(args, args.length));
                    views.setTextViewText(R.id.tvInfo, format);
                    notification.showNotification(VpnNotifier.this.service, null);
                }
            }
        };
    }

    /**
     * Screen on registers statsListener, asks for bandwidth updates every 5000 ms when bandwidth
     * display is enabled, and marks the listener registered. Screen off unregisters only after a
     * register, so a second off call does nothing.
     */
    public final void updateScreenReceiver(boolean isScreenOn) {
        if (isScreenOn) {
            this.service.serviceBinder.registerCallback(this.statsListener);
            if (this.setting.getDisplayBandwidth()) {
                this.service.serviceBinder.startListeningForBandwidth(this.statsListener, 5000L);
            }
            this.screenOnRegistered = true;
            return;
        }
        if (this.screenOnRegistered) {
            this.service.serviceBinder.unregisterCallback(this.statsListener);
            this.screenOnRegistered = false;
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Only while connected
        if (this.service.serviceBinder.getState() == 2) {
            // Any action other than SCREEN_ON, which here means SCREEN_OFF, counts as screen off.
            updateScreenReceiver(Objects.equals(intent.getAction(), "android.intent.action.SCREEN_ON"));
        }
    }

    @Override // state.VpnStateListener
    public final void onStop() {
        // unregisterReceiver throws if this receiver is not registered, e.g. when start never ran;
        // catching it lets the rest of the stop sequence run.
        try {
            this.service.unregisterReceiver(this);
        } catch (Throwable ignored) {
            // Failures are ignored
        }
        updateScreenReceiver(false);
        // A tag id below 1 resets the title to the smart connection label.
        if (this.setting.getCurrentChannelTagId() < 1) {
            NotificationHelper notification = this.notification;
            String string = this.service.getString(R.string.smart_connection);
            notification.setTitle(string);
        }
        // The stopped notification is posted first, so it stays on screen when keepNotification
        // returns early; otherwise stopForeground(true) removes it.
        this.notification.setState(ConnectionState.STOPPED).showNotification(this.service, null);
        if (this.setting.getKeepNotification()) {
            return;
        }
        this.service.stopForeground(true);
    }

    @Override // state.VpnStateListener
    public final void onStateChanged(String channelName, boolean keepForeground) {
        // Without keepForeground the notification is removed and the service state is not read.
        if (!keepForeground) {
            this.service.stopForeground(true);
            return;
        }
        NotificationHelper notification = this.notification;
        notification.setTitle(channelName);
        // Map the service's numeric state to the notification state
        int state = this.service.serviceBinder.getState();
        ConnectionState connectionState;
        if (state == 1) {
            connectionState = ConnectionState.CONNECTING;
        } else if (state == 2) {
            connectionState = ConnectionState.CONNECTED;
        } else if (state == 3) {
            connectionState = ConnectionState.STOPPING;
        } else if (state == 4) {
            connectionState = ConnectionState.STOPPED;
        } else {
            connectionState = ConnectionState.IDLE;
        }
        notification.setState(connectionState).showNotification(this.service, null);
    }

    @Override // state.VpnStateListener
    public final void start(String channelName) {
        PowerManager powerManager = ContextCompat.getSystemService(this.service, PowerManager.class);
        // Treat the screen as on unless the power manager says otherwise
        updateScreenReceiver(powerManager == null || powerManager.isInteractive());
        // The receiver is registered after the initial updateScreenReceiver call, so later screen
        // broadcasts toggle the listener just set up.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        this.service.registerReceiver(this, intentFilter);
        String string = this.service.getString(R.string.notification_ticker);
        // Title, connecting state and ticker are set in one chain before the first post; an empty
        // channelName shows the smart connection label.
        this.notification.setTitle(channelName).setState(ConnectionState.CONNECTING).showNotification(this.service, string);
    }
}
