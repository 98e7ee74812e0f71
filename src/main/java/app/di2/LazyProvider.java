/*
 * Wraps a provider so that its get() runs at most once, caching the result with double-checked
 * locking on the volatile value field.
 */
package app.di2;

/** Lazy implementation of {@link gb.b_2}. The instance is requested when this type is first used. */
public final class LazyProvider<T> implements gb.b_2<T> {
    /**
     * A private sentinel rather than null marks "not fetched yet", so a null result is cached too.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile gb.b_2<T> delegate;
    public volatile Object value = UNINITIALIZED;

    public LazyProvider(gb.b_2<T> provider) {
        this.delegate = provider;
    }

    @Override
    public final T get() {
        T v = (T) this.value;
        Object uninitialized = UNINITIALIZED;
        if (v == uninitialized) {
            synchronized (this) {
                v = (T) this.value;
                if (v == uninitialized) {
                    v = this.delegate.get();
                    this.value = v;
                    // Once the value is stored the delegate is never called again, so the
                    // reference is dropped.
                    this.delegate = null;
                }
            }
        }
        return v;
    }
}
