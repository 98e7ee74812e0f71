package app.net.interceptors;

import app.di.LazyQRepositoryProvider;
import app.logging.Logger2;

import api.UrlValidator;

import com.evnozo.core.repository.CurrentDomainLoader;
import com.evnozo.core.repository.DomainProvider;
import com.evnozo.core.repository.DomainRemover;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import logger.TaggedLogger;

import nj.c0_2;
import nj.d0_2;
import nj.s_2;
import nj.t_2;
import nj.y_2;

import of.l_2;
import of.n_2;

import pf.k0_2;

import si.m_2;

import text.TextFormatter;

public final class DomainFailoverInterceptor2 implements t_2 {
    public final boolean debug;
    public final n_2 repositoryLazy;

    public DomainFailoverInterceptor2(boolean debug, LazyQRepositoryProvider qRepositoryProvider) {
        this.debug = debug;
        this.repositoryLazy = cf.a_2.v(new RepositoryProvider(qRepositoryProvider));
    }

    @Override
    public final d0_2 a(sj.f_2 chain) {
        boolean skipDomain = false;
        y_2 request = chain.e;
        String tag = request.c.a("request_tag_header");
        // Tag bit 1: keep the request's own host
        if (tag != null) {
            Integer flags = m_2.m0(tag);
            // Flags 1, 3, 5 or 7 send the request unchanged. Other flags, or an unparsable tag, go
            // through domain resolution.
            if (flags != null && (flags.intValue() & 1) == 1) {
                skipDomain = true;
            }
        }
        return skipDomain ? chain.b(request) : resolveAndProceed(chain);
    }

    public final d0_2 resolveAndProceed(sj.f_2 chain) {
        y_2 request = chain.e;
        DomainProvider provider = (DomainProvider) this.repositoryLazy.getValue();
        // The current domain is read under the provider's lock.
        String domain = provider.runLocked(new CurrentDomainLoader(provider));
        if (domain == null) {
            Logger2.withTag("DomainInterceptor").log("无可用域名");
            // With no domain available, the original request is sent as is, with no failover.
            return chain.b(request);
        }
        // find() accepts a match anywhere in the string, not only a full match.
        if (!UrlValidator.urlPattern.matcher(domain).find()) {
            Logger2.withTag("DomainInterceptor").log(TextFormatter.concat("无效域名 ", domain));
            return fallbackOrProceed(chain, domain);
        }
        s_2 domainUrl = null;
        try {
            s_2.a_2 urlBuilder = new s_2.a_2();
            urlBuilder.f(null, domain);
            domainUrl = urlBuilder.b();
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
        s_2.a_2 targetBuilder = request.a.f();
        targetBuilder.h(domainUrl.a);
        targetBuilder.e(domainUrl.d);
        targetBuilder.g(domainUrl.e);
        s_2 targetUrl = targetBuilder.b();
        d0_2 response;
        try {
            new LinkedHashMap<>();
            String method = request.b;
            c0_2 body = request.d;
            Map tags;
            if (request.e.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = k0_2.n0(request.e);
            }
            nj.r headers = request.c.e().c();
            byte[] sharedBytes = oj.b_2.a;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = pf.d0_2.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            response = chain.b(new y_2(targetUrl, method, headers, body, immutableTags));
            // Integer division picks the 5xx class: 503/100 = 5, while 499/100 = 4.
            if (response.d / 100 == 5) {
                TaggedLogger logger = Logger2.withTag("DomainInterceptor");
                String host = targetUrl.d;
                // Outside debug mode the host is logged only as its MD5 hash
                if (!this.debug) {
                    Object result;
                    try {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        byte[] bytes = host.getBytes(si.a_2.b);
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
                        result = i7.a_2.m(t);
                    }
                    Throwable failure = l_2.a(result);
                    if (failure != null) {
                        failure.printStackTrace();
                    }
                    // If hashing failed, the host is logged as null.
                    host = (String) (result instanceof l_2.a_2 ? null : result);
                }
                logger.log("异常域名[Host Info:" + host + targetUrl.b() + "] " + response.d + " ");
                oj.b_2.d(response);
                // An exception thrown during this retry is caught below and triggers another
                // fallback for the same domain.
                response = fallbackOrProceed(chain, domain);
            }
        } catch (Exception e) {
            TaggedLogger logger = Logger2.withTag("DomainInterceptor");
            String host = targetUrl.d;
            if (!this.debug) {
                Object result;
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] bytes = host.getBytes(si.a_2.b);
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
                    result = i7.a_2.m(t);
                }
                Throwable failure = l_2.a(result);
                if (failure != null) {
                    failure.printStackTrace();
                }
                host = (String) (result instanceof l_2.a_2 ? null : result);
            }
            logger.log("异常域名[Host Info:" + host + targetUrl.b() + "] " + e);
            // When the message check against "Canceled" holds, the exception propagates and no
            // other domain is tried.
            if (cg.n_2.a(e.getMessage(), "Canceled")) {
                throw e;
            }
            response = fallbackOrProceed(chain, domain);
        }
        return response;
    }

    public final d0_2 fallbackOrProceed(sj.f_2 chain, String domain) {
        DomainProvider provider = (DomainProvider) this.repositoryLazy.getValue();
        // Runs DomainRemover for the failed domain. A nonzero result restarts resolution, and zero
        // sends the original request unchanged. Each retry recurses, so call depth grows with the
        // number of domains tried.
        return ((Number) provider.runLocked(new DomainRemover(provider, domain))).intValue() != 0 ? resolveAndProceed(chain) : chain.b(chain.e);
    }
}
