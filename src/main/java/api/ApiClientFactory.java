/*
 * Builds the network clients used for API calls: one shared OkHttpClient, created the first time
 * it is read, and Retrofit instances bound to a given client, Moshi instance and server root.
 */
package api;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApiClientFactory {
    public static final Lazy<OkHttpClient> baseClient = LazyKt.lazy(OkHttpClientLazyInit.instance);

    public static Retrofit createRetrofit(OkHttpClient okHttpClient, com.squareup.moshi.Moshi serializer, String str) {
        return new Retrofit.Builder().client(okHttpClient).baseUrl(str + "/api/")
                .addConverterFactory(MoshiConverterFactory.create(serializer)).build();
    }
}
