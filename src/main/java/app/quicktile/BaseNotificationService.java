/*
 * Base service behind a connection notification that handles start commands: a connect action
 * launches a toggle coroutine, any other action stops the service at once. ConfigProvider and
 * ChannelRepository are pulled lazily from Koin on first use. observer may hold a
 * ConnectionListener on the server settings; the toggle's completion callback and onDestroy both
 * remove it and null the field, and onDestroy also cancels the service-wide scope. Subclasses
 * supply the notification sink, the connect-action test and the route to open.
 */
package app.quicktile;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;


import com.evnozo.core.repository.entity.Channel;

import app.config.ConfigProvider;
import app.logging.Logger2;
import app.vpn.ConnectionListener;
import app.vpn.notification.NotificationHelper;

import kotlin.LazyKt;

import app.util.CoroutineUtils;

import kotlin.Lazy;

import app.vpn.ConnectionState;

import notice.NotificationSink;

import kotlinx.coroutines.CoroutineScope;

public abstract class BaseNotificationService extends Service {
    public final Lazy<ConfigProvider> connectionManager = LazyKt.lazy(new ConnectionManagerProvider(this));
    public final Lazy<app.model.async.ChannelRepository> channel = LazyKt.lazy(new PreferencesProvider(this));
    public final CoroutineScope scope = CoroutineUtils.createScope();

    public ConnectionListener observer;

    public abstract NotificationSink createSession();

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger2.withTag("NotificationService")
                .log("onCreate");
    }

    /**
     * Takes a fresh sink from createSession, titles it with getChannelName, sets the state and
     * shows it.
     */
    public static final void showNotification(BaseNotificationService baseNotificationService, Channel channel,
                                              ConnectionState status) {
        NotificationSink notification = baseNotificationService.createSession()
                .setTitle(baseNotificationService.getChannelName(channel));
        notification.setState(status);
        notification.showNotification(baseNotificationService, null);
    }

    public static final ConfigProvider configProvider(BaseNotificationService baseNotificationService) {
        return (ConfigProvider) baseNotificationService.connectionManager.getValue();
    }

    /**
     * Default yields an empty title; subclasses override it to name the channel.
     */
    public String getChannelName(Channel channel) {
        return "";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ConnectionListener localConnectionListener = this.observer;
        if (localConnectionListener != null) {
            ConfigProvider manager = (ConfigProvider)
                    connectionManager.getValue();
            manager.getServerSettings().removeListener(localConnectionListener);
        }

        observer = null;
        CoroutineUtils.cancel(scope);
    }

    /**
     * Default false means that, unless a subclass overrides it, every start command stops the
     * service.
     */
    public boolean isConnectAction(String action) {
        return false;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        // A null intent or null action becomes an empty string, which then goes to
        // isConnectAction.
        if (intent == null || (action = intent.getAction()) == null) {
            action = "";
        }

        Logger2.withTag("NotificationService")
                .log("onStartCommand action=" + action + " state="
                        + ((ConfigProvider) connectionManager.getValue()).getServerSettings().getState());

        if (isConnectAction(action)) {
            NotificationToggleCoroutine.launch(this).invokeOnCompletion(new StopCallback(this));
        } else {
            // false keeps the notification visible while leaving the foreground state.
            stopForeground(false);
            stopSelf();
        }

        // 2 is START_NOT_STICKY: after killing the process the system does not recreate the
        // service unless new start intents arrive.
        return 2;
    }

    public void onReady() {
    }

    /** Opens the app where the user can connect (log-in, VPN consent). */
    public abstract void openRoute();
}
