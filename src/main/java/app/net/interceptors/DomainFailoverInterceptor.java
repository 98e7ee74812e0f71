/*
 * Rewrites each request's scheme, host and port to the first entry of a shared host list, and
 * fails over to the next entry when a host is malformed, answers with a 5xx code or throws.
 * intercept refills the list under the instance lock when it is empty, then hands off to
 * proceedWithHost. proceedWithHost and removeHostAndRetry call each other, dropping one failing
 * host per round, until a call succeeds or the list runs dry. When it runs dry, the untouched
 * original request is sent. Removed hosts stay out for all later calls until the list empties and
 * is rebuilt from config.
 */
package app.net.interceptors;

import api.UrlValidator;
import app.config.ConfigProvider;
import app.util.CoroutineUtils;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.logging.Logger2;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import text.TextFormatter;

/**
 * 域名故障切换
 */

public final class DomainFailoverInterceptor implements Interceptor {

    public final ConfigProvider environment;

    public DomainFailoverInterceptor(ConfigProvider environment) {
        this.environment = environment;
        this.hostNames = new LinkedList<String>();
    }

    /**
     * Ordered failover candidates shared by every call through this interceptor. All reads and
     * writes happen inside synchronized(this). remove() drops only the first match, so a host
     * listed twice gets a second turn.
     */
    public final LinkedList hostNames;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Logger2.withTag("HeartbeatInterceptor").info("进行请求");

        synchronized(this) {
            // Refill only when every candidate has been removed. The default host goes first, then
            // the route list minus the default host, then the certificate's host names, so this
            // order sets the failover order.
            if(hostNames.isEmpty()) {
                Logger2.withTag("HeartbeatInterceptor").debug("刷新域名");

                String st = environment.getRouteRules().getDefaultHost();
                hostNames.add(st);

                CollectionsKt.toCollection(
                    CollectionsKt.minus(
                        environment.getRouteRules().getHostList(),
                        st
                    ),
                    hostNames
                );

                CollectionsKt.addAll(hostNames, environment.getCertificate().getHostNames());
                Logger2.withTag("HeartbeatInterceptor").debug("刷新域名完成：" + hostNames.size());
            }
        }
		
		//继续使用域名
        return proceedWithHost(chain);
    }
	
	//去除域名
    public Response removeHostAndRetry(Interceptor.Chain chain, String hostName) throws IOException {
        boolean empty;
        synchronized(this) {
            // Removing and testing emptiness in one locked block keeps another thread from seeing
            // a half-updated list. The proceed call itself runs outside the lock.
            hostNames.remove(hostName);
            empty = hostNames.isEmpty();
        }

		//继续使用下一个域名
        return empty ? chain.proceed(chain.request()) : proceedWithHost(chain);
    }

    public Response proceedWithHost(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        String hostName;
        synchronized(this) {
            hostName = (String) CollectionsKt.firstOrNull(hostNames);
        }
		
		//没有找到可用域名直接使用原来的域名
        if(hostName == null) {
            Logger2.withTag("HeartbeatInterceptor").error("无可用域名");

            return chain.proceed(originRequest);
        }

		//校验域名格式
        if(!UrlValidator.urlPattern.matcher(hostName).find()) {
            Logger2.withTag("HeartbeatInterceptor").error(TextFormatter.format("无效域名 ", hostName));

            return removeHostAndRetry(chain, hostName);
        }

        HttpUrl httpUrl = null;

        try {
            HttpUrl.Builder builder = new HttpUrl.Builder();
            // Parsed with no base URL, so hostName must carry its own scheme. A parse failure
            // throws IllegalArgumentException and leaves httpUrl null, which then counts as an
            // invalid host.
            builder.parse$okhttp(null, hostName);
            httpUrl = builder.build();

        } catch(IllegalArgumentException e) {
            //解析失败按无效域名处理
        }

        if(httpUrl == null) {
            Logger2.withTag("HeartbeatInterceptor").error(TextFormatter.format("域名解析异常 ", hostName));

            return removeHostAndRetry(chain, hostName);
        }

        // Only scheme, host and port come from the candidate. Path, query and fragment stay from
        // the original URL, so a path /v1/x with query q=1 survives the switch.
        HttpUrl.Builder urlBuilder = originRequest.url().newBuilder();
        urlBuilder.scheme(httpUrl.scheme());
        urlBuilder.host(httpUrl.host());
        urlBuilder.port(httpUrl.port());
        HttpUrl finalUrl = urlBuilder.build();

        try {
            Map<Class<?>, Object> tags;
            // Tags are copied into a fresh unmodifiable map so the rebuilt request carries the
            // same tags as the original. Method, headers and body are reused as they are.
            if(originRequest.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapsKt.toMutableMap(originRequest.getTags$okhttp());
            }

            Map<Class<?>, Object> immutableTags;
            if(tags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }

            Request originRequest2 = new Request(finalUrl, originRequest.method(), originRequest.headers().newBuilder().build(), originRequest.body(), immutableTags);
            Response resp = chain.proceed(originRequest2);

            //5xx视为域名异常，换下一个域名
            if(resp.code() / 100 == 5) {
                String host = finalUrl.host();
                Object hostMd5;

                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] hostBytes = host.getBytes(Charsets.UTF_8);
                    digest.update(hostBytes);

                    byte[] digestBytes = digest.digest();
                    StringBuilder md5Builder = new StringBuilder();

                    // Each digest byte becomes two lowercase hex digits. b & 0xff turns a negative
                    // byte such as -1 into 255, and values up to 15 get a leading zero, so 10
                    // prints as 0a rather than a.
                    for(byte b : digestBytes) {
                        int i = b & 0xff;

                        if(i <= 15) {
                            md5Builder.append('0');
                        }

                        md5Builder.append(Integer.toHexString(i));
                    }

                    hostMd5 = md5Builder.toString();

                } catch(Throwable digestError) {
                    hostMd5 = CoroutineUtils.createFailure(digestError);
                }

                Throwable md5Error = hostMd5 instanceof Result.Failure ? ((Result.Failure) hostMd5).exception : null;

                if(md5Error != null) {
                    md5Error.printStackTrace();
                }

                // The log shows the host's MD5 hex instead of the host itself, or null if hashing
                // failed.
                Logger2.withTag("HeartbeatInterceptor").error("异常域名[Host Info:" + (String) (hostMd5 instanceof Result.Failure ? null : hostMd5) + finalUrl.encodedPath() + "] " + resp.code() + " ");
                // The failed response is closed before the retry so its resources are released.
                okhttp3.internal.Util.closeQuietly(resp);

                return removeHostAndRetry(chain, hostName);
            }

            return resp;

        } catch(Exception e) {
            String host = finalUrl.host();
            Object hostMd5;

            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] hostBytes = host.getBytes(Charsets.UTF_8);
                digest.update(hostBytes);

                byte[] digestBytes = digest.digest();
                StringBuilder md5Builder = new StringBuilder();

                for(byte b : digestBytes) {
                    int i = b & 0xff;

                    if(i <= 15) {
                        md5Builder.append('0');
                    }

                    md5Builder.append(Integer.toHexString(i));
                }

                hostMd5 = md5Builder.toString();

            } catch(Throwable digestError) {
                hostMd5 = CoroutineUtils.createFailure(digestError);
            }

            Throwable md5Error = hostMd5 instanceof Result.Failure ? ((Result.Failure) hostMd5).exception : null;

            if(md5Error != null) {
                md5Error.printStackTrace();
            }

            Logger2.withTag("HeartbeatInterceptor").error("异常域名[Host Info:" + (String) (hostMd5 instanceof Result.Failure ? null : hostMd5) + finalUrl.encodedPath() + "] " + e);

            // This is the message okhttp gives a cancelled call. Cancellation is rethrown rather
            // than counted against the host.
            if(Intrinsics.areEqual(e.getMessage(), "Canceled")) {
                throw e;
            }

            // Any other exception drops this host and tries the next one.
            return removeHostAndRetry(chain, hostName);
        }
    }	
}
