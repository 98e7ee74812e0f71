/*
 * Rebuilds every request without the internal request_tag_header before it goes further down the
 * chain. The URL, method, body and tags stay the same. Only that header changes, so every other
 * header, including those earlier interceptors added, passes through.
 */
package app.net.interceptors;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import java.io.IOException;

import kotlin.collections.MapsKt;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ResponseInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Rebuilds the request without the internal tag header
        Request request = chain.request();
        new LinkedHashMap<>();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied, and the rebuilt request gets a read-only map of them.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = MapsKt.toMutableMap(request.getTags$okhttp());
        }
        // removeAll drops every value of that name, so a request that carries the tag twice loses
        // both.
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // Removes the internal tag header so it is not sent. Interceptors that read the tag must
        // run before this one.
        headersBuilder.removeAll("request_tag_header");
        if (url == null) {
            // A null url ends the call with IllegalStateException.
            throw new IllegalStateException("url == null".toString());
        }
        Headers headers = headersBuilder.build();
        byte[] sharedBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        // With no tags the request gets an empty map; otherwise it gets a read-only copy of the
        // original tags.
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
