/*
 * Resolves ConfigProvider from Koin's root scope through the given ComponentCallbacks, passing no
 * qualifier or parameters. Each invoke performs the lookup again, so wrapping it in a lazy makes
 * the lookup happen once.
 */
package app.activity;

import android.content.ComponentCallbacks;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import app.config.ConfigProvider;

public final class ComponentResolver extends Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentCallbacks callbacks;

    public ComponentResolver(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public Object invoke() {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null);
    }

}
