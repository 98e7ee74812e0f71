/*
 * Lazy initializer that resolves the ConfigProvider from the Koin container reached through the
 * given component; BaseNotificationService passes itself.
 */
package app.quicktile;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.config.ConfigProvider;

public final class ConnectionManagerProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // Null qualifier and parameters request the default, unqualified ConfigProvider
        // definition.
        return ComponentCallbackExtKt.getKoin(this.getValue)
                .get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null);
    }

    public ConnectionManagerProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.getValue = componentCallbacks;
    }

    public final ComponentCallbacks getValue;
}
