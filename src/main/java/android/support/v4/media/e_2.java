/*
 * Holds three small helpers. One wraps a Koin bean definition in a single-instance factory and
 * indexes that factory as the module's primary type before returning it. One registers an
 * algorithm key and value, then returns prefix plus suffix. One returns a StringBuilder seeded
 * with the given text.
 */
package android.support.v4.media;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class e_2 {
    public static SingleInstanceFactory a(BeanDefinition source, Module receiver) {
        SingleInstanceFactory value = new SingleInstanceFactory<>(source);
        receiver.indexPrimaryType(value);
        return value;
    }

    public static String b(ConfigurableProvider provider, String key, String value, String prefix, String suffix) {
        provider.addAlgorithm(key, value);
        return prefix + suffix;
    }

    public static StringBuilder c(String text) {
        return new StringBuilder().append(text);
    }
}
