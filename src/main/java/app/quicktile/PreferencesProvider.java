/*
 * Lazy initializer that resolves the ChannelRepository, not any preferences object, from the Koin
 * container reached through the given component.
 */
package app.quicktile;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import app.model.async.ChannelRepository;

public final class PreferencesProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // Null qualifier and parameters ask for the default, unqualified ChannelRepository
        // definition.
        return ComponentCallbackExtKt.getKoin(this.getValue).get(
                Reflection.getOrCreateKotlinClass(ChannelRepository.class), null,
                null);
    }

    public PreferencesProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.getValue = componentCallbacks;
    }
    public final ComponentCallbacks getValue;
}
