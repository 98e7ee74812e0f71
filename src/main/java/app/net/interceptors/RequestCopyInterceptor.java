package app.net.interceptors;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import nj.c0_2;
import nj.d0_2;
import nj.r;
import nj.s_2;
import nj.t_2;
import nj.y_2;

import pf.k0_2;

public final class RequestCopyInterceptor implements t_2 {
    @Override
    public final d0_2 a(sj.f_2 chain) {
        // Rebuilds the request without the internal tag header
        y_2 request = chain.e;
        new LinkedHashMap<>();
        s_2 url = request.a;
        String method = request.b;
        c0_2 body = request.d;
        Map tags;
        // Tags are copied, and the rebuilt request gets a read-only map of them.
        if (request.e.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = k0_2.n0(request.e);
        }
        r.a_2 headersBuilder = request.c.e();
        // Removes the internal tag header so it is not sent. Interceptors that read the tag must
        // run before this one.
        headersBuilder.d("request_tag_header");
        if (url == null) {
            // A null url ends the call with IllegalStateException.
            throw new IllegalStateException("url == null".toString());
        }
        r headers = headersBuilder.c();
        byte[] sharedBytes = oj.b_2.a;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = pf.d0_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.b(new y_2(url, method, headers, body, immutableTags));
    }
}
