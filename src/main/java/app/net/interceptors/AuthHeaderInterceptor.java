package app.net.interceptors;

import android.text.TextUtils;

import app.config.ConfigProvider;
import app.settings.SettingsStore;

import java.util.concurrent.TimeUnit;

import nj.d0_2;
import nj.t_2;
import nj.y_2;

import si.m_2;

public final class AuthHeaderInterceptor implements t_2 {
    public final ConfigProvider appInfo;
    public final String deviceType;
    public final SettingsStore userSession;

    public AuthHeaderInterceptor(ConfigProvider appInfo) {
        this.appInfo = appInfo;
        this.userSession = appInfo.getRouteRules();
        // Device type is read only once, here. Device ID, token, language and agent values are
        // read again on every request.
        this.deviceType = appInfo.getCertificate().deviceType;
    }

    @Override
    public final d0_2 a(sj.f_2 chain) {
        int i = 0;
        y_2 request = chain.e;
        String tag = request.c.a("request_tag_header");
        // Tag bits 1 and 2 both set: send the request without the device and auth headers
        if (tag != null) {
            Integer flags = m_2.m0(tag);
            if (flags != null) {
                // Both bits must be set: flags 3 or 7 skip the headers, while 1 or 2 alone still
                // add them. An unparsable tag gives null flags, so the headers are added.
                if ((flags.intValue() & 3) == 3) {
                    i = 1;
                }
            }
        }
        y_2 outgoing;
        if (i != 0) {
            outgoing = chain.e;
        } else {
            y_2 original = chain.e;
            y_2.a_2 builder = new y_2.a_2(original);
            builder.b("PV-Device-ID", this.userSession.getDeviceId());
            builder.b("PV-Device-Type", this.deviceType);
            builder.b("PV-Language", this.appInfo.getCertificate().getLanguage());
            builder.b("PV-User-Agent", this.appInfo.getRegion());
            builder.b("User-Agent", this.appInfo.getToken());
            String authToken = this.userSession.getToken();
            if (!TextUtils.isEmpty(authToken)) {
                // Authorization is sent only for a non-null, non-empty token.
                builder.b("Authorization", "Bearer " + authToken);
            }
            outgoing = builder.a();
        }
        // The builder started from the original request, so the tag header is still present when
        // read here.
        String tag2 = outgoing.c.a("request_tag_header");
        int i2 = 0;
        // Tag bit 4: switch the chain's timeouts to minutes
        if (tag2 != null) {
            Integer flags2 = m_2.m0(tag2);
            if (flags2 != null) {
                // Checked independently of bits 1 and 2, so flags 5 or 7 also switch the timeouts.
                if ((flags2.intValue() & 4) == 4) {
                    i2 = 1;
                }
            }
        }
        if (i2 != 0) {
            chain = chain.d(TimeUnit.MINUTES).c(TimeUnit.MINUTES);
        }
        return chain.b(outgoing);
    }
}
