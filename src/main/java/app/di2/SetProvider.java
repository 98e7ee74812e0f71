/*
 * Gathers the results of a group of providers into one set on the first get(), then serves
 * read-only views of it. Each pending provider is called once under the lock. Its result is
 * stored, and the provider set is then cleared to null. Equal results collapse into one element.
 */
package app.di2;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A {@link gb.b_2} that returns an unmodifiable set of type {@code T} when {@link #get()} is called.
 */
public final class SetProvider<T> implements gb.b_2 {
    public volatile Set<T> set = null;
    public volatile Set<gb.b_2<T>> pendingProviders =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    public SetProvider(Collection<gb.b_2<T>> collection) {
        this.pendingProviders.addAll(collection);
    }

    @Override
    public final Object get() {
        if (this.set == null) {
            synchronized (this) {
                if (this.set == null) {
                    // A set backed by ConcurrentHashMap rejects null, so a provider returning null
                    // makes this throw NullPointerException.
                    Set<T> newSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized (this) {
                        for (gb.b_2<T> provider : this.pendingProviders) {
                            newSet.add(provider.get());
                        }
                        this.set = newSet;
                        this.pendingProviders = null;
                    }
                }
            }
        }
        // Each call wraps the stored set in a new unmodifiable view, so callers cannot change it.
        return Collections.unmodifiableSet(this.set);
    }
}
