package app.quicktile;

import android.content.ComponentCallbacks;

import functions.Function0;

import lang.KotlinLambda;
import lang.Reflection;

import ext.LazyKt;

import app.config.ConfigProvider;

/**
 * Lazily fetches the ConfigProvider from the Koin container tied to the given component.
 */
public final class ConnectionManagerProvider extends KotlinLambda implements Function0 {
    @Override
    public final Object invoke() {
        // The first and last nulls mean no qualifier and no parameters for the lookup.
        return LazyKt.getKoin(this.getValue)
                .get(null, Reflection.getOrCreateKotlinClass(ConfigProvider.class), null);
    }

    public ConnectionManagerProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.getValue = componentCallbacks;
    }

    public final ComponentCallbacks getValue;
}
