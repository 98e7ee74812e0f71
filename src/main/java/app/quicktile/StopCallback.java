/*
 * Completion handler for the toggle coroutine: once the job ends, normally or with a throwable, it
 * detaches the service's connection listener from the server settings and clears the field, the
 * same cleanup onDestroy performs.
 */
package app.quicktile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.config.ConfigProvider;
import app.vpn.ConnectionListener;

public final class StopCallback extends Lambda implements Function1 {
    public StopCallback(BaseNotificationService baseNotificationService) {
        super(1);
        this.getIt = baseNotificationService;
    }

    public final BaseNotificationService getIt;

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ConnectionListener connectionListener;
        BaseNotificationService baseNotificationService = this.getIt;
        connectionListener = baseNotificationService.observer;
        if (connectionListener != null) {
            ConfigProvider connectionManager =
                    (ConfigProvider) baseNotificationService.connectionManager.getValue();
            connectionManager.getServerSettings().removeListener(connectionListener);
        }
        // Cleared even when no listener was set, so a later onDestroy finds nothing left to
        // remove.
        baseNotificationService.observer = null;
        return Unit.INSTANCE;
    }
}
