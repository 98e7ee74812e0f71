// Stand-in for the VPN core's service (com.evnozo.ss.bg.VpnService, shadowsocks-based, native): it takes the
// profile the app sends ("param-profile": server, port, password, method, route, DNS), reports CONNECTING then
// CONNECTED to the bound clients, and STOPPED on the close action. A restart profile without a server (the app's
// restart with new settings) keeps the running session's server. It opens no tunnel and moves no traffic.
// Like the core, it hands each state (1 connecting, 2 connected, 3 stopping, 4 stopped) to the app's hooks
// (settings): the listener from callbackSupplier, the session listener from createLogNotification (the ongoing
// notification), and the stats listeners registered on serviceBinder.
package com.evnozo.ss.bg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.vpn.ConnectionState;
import app.vpn.VpnServiceController;

import java.util.ArrayList;
import java.util.List;

public class VpnService extends android.net.VpnService {
    /** The app's hooks (ApplicationImpl.initKoin / MobileApplication.configureService). */
    public static app.hooks.VpnHooks settings;

    private final List<Messenger> clients = new ArrayList<>();
    private ConnectionState state = ConnectionState.IDLE;
    private String session = "";
    /** The running session's server (address, port, method, DNS), empty when stopped. */
    private String server = "";
    private String name = "";
    private state.VpnStateListener notifier;

    /** The core's binder as the app's notification uses it: the state (as above) and the stats listeners. */
    public final ServiceBinder serviceBinder = new ServiceBinder();

    public final class ServiceBinder {
        private final List<stats.VpnStatsCallbacks.StatsListener> listeners = new ArrayList<>();

        public int getState() {
            return code(state);
        }

        public void registerCallback(stats.VpnStatsCallbacks.StatsListener listener) {
            if (!listeners.contains(listener)) listeners.add(listener);
        }

        public void unregisterCallback(stats.VpnStatsCallbacks.StatsListener listener) {
            listeners.remove(listener);
        }

        /** No traffic moves, so the rates stay zero. */
        public void startListeningForBandwidth(stats.VpnStatsCallbacks.StatsListener listener, long interval) {
            listener.trafficUpdated(0, new app.service.TrafficStats());
        }
    }

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == VpnServiceController.MSG_REGISTER && msg.replyTo != null) {
            clients.add(msg.replyTo);
            send(msg.replyTo, state, true);
        } else if (msg.what == VpnServiceController.MSG_NOTIFY && notifier != null) {
            notifier.onStateChanged(msg.getData().getString("name", name), msg.getData().getBoolean("show"));
        }
        return true;
    }));

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("VpnService", "close " + session);
            server = "";
            report(ConnectionState.STOPPED);
            if (notifier != null) notifier.onStop();
            stopSelf();
        }
    };

    /** The broadcast action that stops the service. */
    public static String closeAction(Context context) {
        return context.getPackageName() + ".CLOSE";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(closeAction(this));
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(closeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return SERVICE_INTERFACE.equals(intent.getAction()) ? super.onBind(intent) : messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object profile = intent == null ? null : intent.getParcelableExtra("param-profile");
        String host = (String) field(profile, "host");
        boolean noServer = host == null || host.isEmpty();
        // a restart (the app's "restart" flag: new settings) without a server keeps the running session's server
        boolean restart = noServer && Boolean.TRUE.equals(field(profile, "restart")) && !server.isEmpty();
        if (noServer && !restart) {
            report(ConnectionState.STOPPED);
            stopSelf();
            return START_NOT_STICKY;
        }
        if (!restart) {
            name = String.valueOf(field(profile, "name"));
            server = host + ":" + field(profile, "port") + " " + field(profile, "method") + " dns=" + field(profile, "dnsServers");
        }
        if (notifier == null && settings != null && settings.createLogNotification != null) {
            Object created = settings.createLogNotification.invoke(this);
            if (created instanceof state.VpnStateListener) notifier = (state.VpnStateListener) created;
        }
        report(ConnectionState.CONNECTING);
        if (notifier != null) notifier.start(name);
        session = server + " route=" + field(profile, "route") + " socks=" + field(profile, "localPort");
        Log.i("VpnService", (restart ? "restart " : "start ") + session);
        report(ConnectionState.CONNECTED);
        return START_NOT_STICKY;
    }

    private void report(ConnectionState newState) {
        if (newState == state) return;
        state = newState;
        for (Messenger client : new ArrayList<>(clients)) send(client, newState, false);
        app.service.ServiceCallback.StatsListener hook = settings == null ? null : settings.callbackSupplier.invoke();
        if (hook != null) hook.onStateChanged(0, code(newState), 0);
        for (stats.VpnStatsCallbacks.StatsListener l : new ArrayList<>(serviceBinder.listeners)) l.stateChanged(0, code(newState), 0);
    }

    /** The core's state number: 1 connecting, 2 connected, 3 stopping, 4 stopped, 0 idle. */
    private static int code(ConnectionState s) {
        switch (s) {
            case CONNECTING: return 1;
            case CONNECTED: return 2;
            case STOPPING: return 3;
            case STOPPED: return 4;
            default: return 0;
        }
    }

    private void send(Messenger client, ConnectionState s, boolean force) {
        try {
            client.send(Message.obtain(null, s.ordinal(), force ? 1 : 0, 0));
        } catch (RemoteException e) {
            clients.remove(client);
        }
    }

    /** A public field of the profile (app.profile.Profile), or null. */
    private static Object field(Object profile, String name) {
        try {
            return profile == null ? null : profile.getClass().getField(name).get(profile);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
