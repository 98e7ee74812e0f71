package app.di2;

import app.di2.h_2;

/**
 * Provider whose delegate may not be available yet; handlers passed to {@link #addListener}
 * are called at once when it is, and kept otherwise.
 */
public final class DeferredProvider<T> implements gb.b_2<T>, gb.a_2<T> {
    public volatile gb.b_2<T> delegate;
    public gb.a_2.a_3<T> factory;

    public static final v6.r initialFactory = new v6.r(11);
    /**
     * While delegate is this marker, handlers are queued. It is compared by identity.
     */
    public static final h_2 resolvedMarker = new h_2(1);

    public DeferredProvider(v6.r deferredProcessor, gb.b_2 provider) {
        this.factory = deferredProcessor;
        this.delegate = provider;
    }

    public final void addListener(gb.a_2.a_3<T> handler) {
        gb.b_2<T> delegateNow = this.delegate;
        if (delegateNow != resolvedMarker) {
            handler.e(delegateNow);
            return;
        }
        gb.b_2 delegateLater = null;
        gb.b_2<T> delegateNow2;
        // Re-read under the lock, because the delegate may have changed since the first check. In
        // that case the handler runs now instead of being queued.
        synchronized (this) {
            delegateNow2 = this.delegate;
            if (delegateNow2 != resolvedMarker) {
                delegateLater = delegateNow2;
            } else {
                // Delegate not available yet: chain the handler after the pending ones
                final gb.a_2.a_3<T> old = this.factory;
                // Queued handlers run in the order they were added, each after the earlier chain.
                this.factory = (t) -> {
                    old.e(t);
                    handler.e(t);
                };
            }
        }
        if (delegateLater != null) {
            handler.e(delegateNow2);
        }
    }

    @Override
    public final T get() {
        // Calls whatever delegate is current; nothing is cached here.
        return delegate.get();
    }
}
