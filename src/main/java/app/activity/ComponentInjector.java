package app.activity;

import android.content.ComponentCallbacks;

import cg.e0_2;
import cg.p_2;

import app.config.ConfigProvider;

/**
 * Resolves the ConfigProvider for the given callbacks when invoked, so the lookup runs only on
 * first access.
 */
public final class ComponentInjector extends p_2 implements bg.a_2 {

    public final ComponentCallbacks callbacks;

    public ComponentInjector(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public Object invoke() {
        return cf.a_2.k(callbacks).a(null, e0_2.a(ConfigProvider.class), null);
    }

}
