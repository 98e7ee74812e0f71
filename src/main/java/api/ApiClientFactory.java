package api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Lazy;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.BuiltInConverters;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;

public final class ApiClientFactory {
    /**
     * The OkHttpClient is built on first access and then shared by everyone who reads this field.
     */
    public static final Lazy<OkHttpClient> httpClientLazy = cf.a_2.v(OkHttpClientLazyInit.instance);

    public static Retrofit create(OkHttpClient okHttpClient, re.a0_2 serializer, String str) {
        Platform platform = Platform.PLATFORM;
        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        converterFactories.add(new po.a_2(serializer));
        // The trailing slash matters: Retrofit resolves relative endpoint paths against this URL
        // and would drop the last segment without it.
        String baseUrlString = str + "/api/";
        Objects.requireNonNull(baseUrlString, "baseUrl == null");
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.f(null, baseUrlString);
        HttpUrl baseUrl = builder.build();
        List<String> pathSegments = baseUrl.pathSegments();
        // A base URL ending in "/" yields an empty final path segment; anything else is rejected.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        // Call adapters deliver results on the platform's default callback executor.
        Executor executor = platform.defaultCallbackExecutor();
        ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);
        DefaultCallAdapterFactory executorCallAdapterFactory = new DefaultCallAdapterFactory(executor);
        // The CompletableFuture adapter is only added when the platform has Java 8 types, and it
        // goes ahead of the executor adapter.
        allCallAdapterFactories.addAll(platform.hasJava8Types ? Arrays.asList(CompletableFutureCallAdapterFactory.INSTANCE, executorCallAdapterFactory) : Collections.singletonList(executorCallAdapterFactory));
        // Capacity covers the built-in converters, the caller's converters and the optional
        // Optional converter.
        ArrayList allConverterFactories = new ArrayList(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
        // Built-in converters come first so they win over the serializer converter for the types
        // they handle.
        allConverterFactories.add(new BuiltInConverters());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
        // Both factory lists are wrapped unmodifiable so the built Retrofit cannot have them
        // changed afterwards.
        return new Retrofit(okHttpClient, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories));
    }
}
