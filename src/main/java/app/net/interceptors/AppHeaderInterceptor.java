/*
 * Adds the app's identifying headers to each outgoing request unless the request's tag header asks
 * to skip them. It also lengthens the call's read and write timeouts when the tag asks for that.
 * Values come from ConfigProvider and from the SettingsStore it exposes as route rules. The tag
 * header itself stays on the request, so interceptors further down can still read it.
 */
package app.net.interceptors;

import android.text.TextUtils;

import app.config.ConfigProvider;
import app.settings.SettingsStore;

import java.util.concurrent.TimeUnit;

import java.io.IOException;

import kotlin.text.StringsKt;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AppHeaderInterceptor implements Interceptor {
    public final ConfigProvider appInfo;
    public final String deviceType;
    public final SettingsStore userSession;

    public AppHeaderInterceptor(ConfigProvider appInfo) {
        this.appInfo = appInfo;
        this.userSession = appInfo.getRouteRules();
        // Device type is read only once, here. Device ID, token, language and agent values are
        // read again on every request.
        this.deviceType = appInfo.getCertificate().deviceType;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Stays 0 unless the tag asks to skip the headers; a nonzero value passes the request
        // through untouched.
        int i = 0;
        Request request = chain.request();
        String tag = request.header("request_tag_header");
        // Tag bits 1 and 2 both set: send the request without the device and auth headers
        if (tag != null) {
            Integer flags = StringsKt.toIntOrNull(tag);
            if (flags != null) {
                // Both bits must be set: flags 3 or 7 skip the headers, while 1 or 2 alone still
                // add them. An unparsable tag gives null flags, so the headers are added.
                if ((flags.intValue() & 3) == 3) {
                    i = 1;
                }
            }
        }
        Request outgoing;
        if (i != 0) {
            outgoing = chain.request();
        } else {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            // header() replaces any value of that name already on the request, so values a caller
            // set under these five names are overwritten.
            builder.header("PV-Device-ID", this.userSession.getDeviceId());
            builder.header("PV-Device-Type", this.deviceType);
            builder.header("PV-Language", this.appInfo.getCertificate().getLanguage());
            builder.header("PV-User-Agent", this.appInfo.getRegion());
            builder.header("User-Agent", this.appInfo.getToken());
            String authToken = this.userSession.getToken();
            if (!TextUtils.isEmpty(authToken)) {
                // Authorization is sent only for a non-null, non-empty token.
                builder.header("Authorization", "Bearer " + authToken);
            }
            outgoing = builder.build();
        }
        // The builder started from the original request, so the tag header is still present when
        // read here.
        String tag2 = outgoing.header("request_tag_header");
        int i2 = 0;
        // Tag bit 4: switch the chain's timeouts to minutes
        if (tag2 != null) {
            Integer flags2 = StringsKt.toIntOrNull(tag2);
            if (flags2 != null) {
                // Checked independently of bits 1 and 2, so flags 5 or 7 also switch the timeouts.
                if ((flags2.intValue() & 4) == 4) {
                    i2 = 1;
                }
            }
        }
        if (i2 != 0) {
            // Each second of the configured timeout becomes a minute, e.g. a 30000 ms read timeout
            // gives 30 with MINUTES. A timeout under 1000 ms divides to 0, which OkHttp treats as
            // no timeout.
            chain = chain.withReadTimeout(chain.readTimeoutMillis() / 1000, TimeUnit.MINUTES).withWriteTimeout(chain.writeTimeoutMillis() / 1000, TimeUnit.MINUTES);
        }
        // Proceeding on the replaced chain is what makes the longer timeouts apply further down.
        return chain.proceed(outgoing);
    }
}
