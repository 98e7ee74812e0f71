/*
 * Sends each request to the domain the DomainProvider currently names by replacing the scheme,
 * host and port of the request URL. When a domain is malformed, answers with a 5xx status or
 * throws, it is handed to DomainRemover and resolution is tried again. A tag header with bit 1
 * bypasses all of this. resolveAndProceed and fallbackOrProceed call each other until a domain
 * answers, none is left or the remover returns zero, and both touch the provider only under its
 * lock. Outside debug mode a failing host is logged as its MD5 hex digest.
 */
package app.net.interceptors;

import app.di.DomainProviderLookup;
import app.logging.Logger2;

import api.UrlValidator;

import com.evnozo.core.repository.CurrentDomainLoader;
import com.evnozo.core.repository.DomainProvider;
import com.evnozo.core.repository.DomainRemover;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import logs.TagLogger;

import java.io.IOException;

import app.util.CoroutineUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import text.TextFormatter;

public final class DebugInterceptor implements Interceptor {
    public final boolean debug;
    public final Lazy repositoryLazy;

    public DebugInterceptor(boolean debug, DomainProviderLookup qRepositoryProvider) {
        this.debug = debug;
        // The provider is looked up on the first intercepted request that needs it and then
        // reused. Kotlin's default lazy mode synchronizes that first lookup across threads.
        this.repositoryLazy = LazyKt.lazy(new RepositoryProvider(qRepositoryProvider));
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        boolean skipDomain = false;
        Request request = chain.request();
        String tag = request.header("request_tag_header");
        // Tag bit 1: keep the request's own host
        if (tag != null) {
            Integer flags = StringsKt.toIntOrNull(tag);
            // Flags 1, 3, 5 or 7 send the request unchanged. Other flags, or an unparsable tag, go
            // through domain resolution.
            if (flags != null && (flags.intValue() & 1) == 1) {
                skipDomain = true;
            }
        }
        return skipDomain ? chain.proceed(request) : resolveAndProceed(chain);
    }

    /**
     * Returns the response of the first domain that answers below 500 without throwing. Once
     * resolution runs out, it returns the response of the original request instead.
     */
    public final Response resolveAndProceed(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        DomainProvider provider = (DomainProvider) this.repositoryLazy.getValue();
        // The current domain is read under the provider's lock.
        String domain = (String) provider.runLocked(new CurrentDomainLoader(provider));
        if (domain == null) {
            Logger2.withTag("DomainInterceptor").log("无可用域名");
            // With no domain available, the original request is sent as is, with no failover.
            return chain.proceed(request);
        }
        // find() accepts a match anywhere in the string, not only a full match.
        if (!UrlValidator.urlPattern.matcher(domain).find()) {
            Logger2.withTag("DomainInterceptor").log(TextFormatter.concat("无效域名 ", domain));
            // fallbackOrProceed hands this domain to DomainRemover, then either resolves again or
            // sends the original request.
            return fallbackOrProceed(chain, domain);
        }
        HttpUrl domainUrl = null;
        try {
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            // With a null base the input must be an absolute URL with a scheme, so a bare host
            // name is rejected here and ends in fallback.
            urlBuilder.parse$okhttp(null, domain);
            domainUrl = urlBuilder.build();
        } catch (IllegalArgumentException ignored) {
        }
        // Both a failed pattern check and a domain the URL builder rejects lead to fallback for
        // this domain.
        if (domainUrl == null) {
            Logger2.withTag("DomainInterceptor").log(TextFormatter.concat("域名解析异常 ", domain));
            return fallbackOrProceed(chain, domain);
        }
        // Starts from the request's own URL, so everything not copied from domainUrl stays as in
        // the request.
        HttpUrl.Builder targetBuilder = request.url().newBuilder();
        targetBuilder.scheme(domainUrl.scheme());
        targetBuilder.host(domainUrl.host());
        // The port comes from the domain too, so a domain without an explicit port gets its
        // scheme's default, e.g. 443 for https, rather than the request's original port.
        targetBuilder.port(domainUrl.port());
        HttpUrl targetUrl = targetBuilder.build();
        Response response;
        try {
            new LinkedHashMap<>();
            String method = request.method();
            RequestBody body = request.body();
            Map tags;
            // The new request keeps the original method, body and headers, including the tag
            // header, and gets a read-only copy of the tags.
            if (request.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapsKt.toMutableMap(request.getTags$okhttp());
            }
            okhttp3.Headers headers = request.headers().newBuilder().build();
            byte[] sharedBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            response = chain.proceed(new Request(targetUrl, method, headers, body, immutableTags));
            // Integer division picks the 5xx class: 503/100 = 5, while 499/100 = 4.
            if (response.code() / 100 == 5) {
                TagLogger logger = Logger2.withTag("DomainInterceptor");
                String host = targetUrl.host();
                // Outside debug mode the host is logged only as its MD5 hash
                if (!this.debug) {
                    Object result;
                    try {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        byte[] bytes = host.getBytes(Charsets.UTF_8);
                        digest.update(bytes);
                        byte[] hash = digest.digest();
                        StringBuilder builder = new StringBuilder();
                        for (byte b : hash) {
                            int value = b & 0xff;
                            if (value <= 15) {
                                // Pads values 0..15 so each byte gives two hex digits, e.g. 0x0a
                                // gives "0a". The whole digest is 32 characters.
                                builder.append('0');
                            }
                            builder.append(Integer.toHexString(value));
                        }
                        result = builder.toString();
                    } catch (Throwable t) {
                        // createFailure wraps the throwable as a Result.Failure, which the next
                        // lines test for.
                        result = CoroutineUtils.createFailure(t);
                    }
                    Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                    if (failure != null) {
                        failure.printStackTrace();
                    }
                    // If hashing failed, the host is logged as null.
                    host = (String) (result instanceof Result.Failure ? null : result);
                }
                logger.log("异常域名[Host Info:" + host + targetUrl.encodedPath() + "] " + response.code() + " ");
                // The 5xx response is closed before the retry so its connection is released; only
                // the retried response is returned.
                okhttp3.internal.Util.closeQuietly(response);
                // An exception thrown during this retry is caught below and triggers another
                // fallback for the same domain.
                response = fallbackOrProceed(chain, domain);
            }
        } catch (Exception e) {
            // Same host logging as the 5xx branch, but the exception is logged in place of the
            // status code.
            TagLogger logger = Logger2.withTag("DomainInterceptor");
            String host = targetUrl.host();
            if (!this.debug) {
                Object result;
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] bytes = host.getBytes(Charsets.UTF_8);
                    digest.update(bytes);
                    byte[] hash = digest.digest();
                    StringBuilder builder = new StringBuilder();
                    for (byte b : hash) {
                        int value = b & 0xff;
                        if (value <= 15) {
                            builder.append('0');
                        }
                        builder.append(Integer.toHexString(value));
                    }
                    result = builder.toString();
                } catch (Throwable t) {
                    result = CoroutineUtils.createFailure(t);
                }
                Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (failure != null) {
                    failure.printStackTrace();
                }
                host = (String) (result instanceof Result.Failure ? null : result);
            }
            logger.log("异常域名[Host Info:" + host + targetUrl.encodedPath() + "] " + e);
            // When the message check against "Canceled" holds, the exception propagates and no
            // other domain is tried.
            if (java.util.Objects.equals(e.getMessage(), "Canceled")) {
                throw e;
            }
            response = fallbackOrProceed(chain, domain);
        }
        return response;
    }

    /**
     * Example: with domains A and B where A times out, resolveAndProceed sends to A, and the
     * exception leads here. If DomainRemover then returns nonzero, resolution starts again and the
     * request goes to whatever domain the provider now names.
     */
    public final Response fallbackOrProceed(Interceptor.Chain chain, String domain) throws IOException {
        DomainProvider provider = (DomainProvider) this.repositoryLazy.getValue();
        // Runs DomainRemover for the failed domain. A nonzero result restarts resolution, and zero
        // sends the original request unchanged. Each retry recurses, so call depth grows with the
        // number of domains tried.
        return ((Number) provider.runLocked(new DomainRemover(provider, domain))).intValue() != 0 ? resolveAndProceed(chain) : chain.proceed(chain.request());
    }
}
