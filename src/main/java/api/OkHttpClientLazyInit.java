/*
 * Initializer for the shared lazy OkHttpClient: it runs once, on the first read of the lazy value,
 * and builds a client with the builder's default settings.
 */
package api;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

public final class OkHttpClientLazyInit extends Lambda implements Function0 {
    /**
     * This is the instance handed to LazyKt.lazy.
     */
    public static final OkHttpClientLazyInit instance = new OkHttpClientLazyInit();

    public OkHttpClientLazyInit() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return new OkHttpClient(builder);
    }
}
