/*
 * Zero-argument function that fetches the ConfigProvider instance from Koin's root scope, with no
 * qualifier or parameters. It reaches the Koin container through the given ComponentCallbacks.
 * BaseActivity uses it as a synchronized lazy initializer.
 */
package app.activity;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import app.config.ConfigProvider;

public final class ComponentInjector extends Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentCallbacks callbacks;

    public ComponentInjector(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public Object invoke() {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null);
    }

}
