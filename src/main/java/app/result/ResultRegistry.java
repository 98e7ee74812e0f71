/*
 * Holds a callback map that is created only on first access.
 */
package app.result;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultRegistry {

    public final Lazy callbacks;

    public ResultRegistry() {
        new AtomicInteger();
        // Kotlin's default lazy delegate synchronizes initialization, so concurrent first reads
        // still get a single map.
        this.callbacks = kotlin.LazyKt.lazy(CallbackMapFactory.INSTANCE);
    }

    public static final class CallbackMapFactory extends Lambda implements Function0 {
        /**
         * One shared factory, but each call to invoke creates a new empty HashMap.
         */
        public static final CallbackMapFactory INSTANCE = new CallbackMapFactory();

        public CallbackMapFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new HashMap();
        }
    }
}
