/*
 * Keeps the app's API domains in two in-memory lists and refreshes them over the network.
 * cachedDomains holds the custom domain followed by the persisted cache, and defaultDomains holds
 * the certificate's hardcoded domains. initDomains rebuilds both lists from storage, and lock
 * guards them. syncDomains, serialized by syncLock, gets a new list from refreshDomains without
 * holding lock, then saves it and rebuilds the lists under lock through DomainSyncTask. Network
 * calls run synchronously on the calling thread.
 */
package com.evnozo.core.repository;

import api.UrlValidator;
import app.config.AppBuildFlags;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import com.evnozo.core.repository.common.ApiResult;
import com.evnozo.core.repository.entity.DomainList;
import app.config.ConfigProvider;
import app.util.CoroutineUtils;
import kotlin.jvm.functions.Function0;
import okhttp3.ResponseBody;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import app.logging.Logger2;
import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import app.settings.SettingsStore;
import kotlin.Result;
import kotlin.Unit;

public final class DomainProvider {
    /**
     * Time in milliseconds when the last sync finished; because it starts at 0, the first unforced
     * sync passes the one-second throttle.
     */
    public long lastSyncTime;
    public final ConfigProvider app;
    public final DomainRepository repo;
    public final SettingsStore storage;
    public final LinkedList<String> cachedDomains;
    public final LinkedList<String> defaultDomains;
    /**
     * Guards cachedDomains and defaultDomains for code run through runLocked.
     */
    public final ReentrantLock lock;
    /**
     * Serializes syncDomains apart from lock, so slow fetches do not block readers of the lists.
     */
    public final Object syncLock;

    /**
     * Rebuilds both lists from storage, and the callers shown here run it under lock. Example:
     * custom x and cache [a, b] give cachedDomains [x, a, b]. A domain found in both sources
     * appears twice.
     */
    public static final void initDomains(DomainProvider domainProvider) {
        domainProvider.cachedDomains.clear();
        domainProvider.defaultDomains.clear();
        String storedDomainCustom = domainProvider.storage.getDomainCustom();
        if (storedDomainCustom.length() > 0) {
            domainProvider.cachedDomains.add(storedDomainCustom);
        }
        List cacheDomains = CollectionsKt.toList(domainProvider.storage.getDomainCache());
        if (!cacheDomains.isEmpty()) {
            domainProvider.cachedDomains.addAll(cacheDomains);
        }
        Logger2.withTag("DomainProvider").debug("加载域名到内存 hard=" + domainProvider.app.getCertificate().getDomains().length + " cache=" + cacheDomains.size());
        CollectionsKt.addAll(domainProvider.defaultDomains, domainProvider.app.getCertificate().getDomains());
        String domain = domainProvider.storage.getCurrentDomain();
        // A hardcoded domain is not kept as the stored current domain
        if (ArraysKt.contains(domainProvider.app.getCertificate().getDomains(), domain)) {
            domainProvider.storage.setCurrentDomain("");
        }
    }

    /**
     * Requests the domain list from one base URL plus the certificate's pathSuffix. It returns an
     * empty list when the URL is empty or fails the pattern, when the response is unsuccessful, or
     * when the call throws. A successful reply with a missing or empty list is logged and also
     * yields an empty list.
     */
    public final List<String> fetchDomainsFrom(String url) {
        // find() accepts the URL when the pattern matches any part of it, not just the whole
        // string.
        if (url.length() != 0 && UrlValidator.urlPattern.matcher(url).find()) {
            Call<ApiResult<DomainList>> call = this.repo.getDomainListByUrl(url + this.app.getCertificate().pathSuffix);
            Object result;
            try {
                Response<ApiResult<DomainList>> response = call.execute();
                ApiResult<DomainList> body = response.body();
                DomainList data;
                List<String> domains;
                if (body != null && (data = body.getData()) != null) {
                    domains = data.getList();
                    result = domains;
                } else {
                    domains = null;
                    result = null;
                }
                if (!response.isSuccessful()) {
                    int code = response.raw().code();
                    ResponseBody errorBody = response.errorBody();
                    String detail = "code=" + code + ", message=" + (errorBody != null ? errorBody.string() : null);
                    Logger2.withTag("DomainProvider").warn("更新域名失败 " + detail);
                    return CollectionsKt.emptyList();
                }
                if (result == null || domains.isEmpty()) {
                    Logger2.withTag("DomainProvider").warn("更新域名空");
                }
            } catch (Throwable th) {
                // Any throwable, including one from reading the error body above, is wrapped as a
                // Result.Failure, so the code below logs it and returns empty.
                result = CoroutineUtils.toFailure(th);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                Logger2.withTag("DomainProvider").warn("更新域名异常 " + error);
            }
            List<String> list = (List<String>) (!(result instanceof Result.Failure) ? result : null);
            return list == null ? CollectionsKt.emptyList() : list;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Tries sources in order and returns the first non-empty list: each given domain, then each
     * hardcoded domain, then a fixed CDN URL chosen by the release flag. An empty result means
     * every source failed or returned nothing.
     */
    public final List<String> refreshDomains(List<String> list) {
        for (String domain : list) {
            List<String> fetched = fetchDomainsFrom(domain);
            if (!fetched.isEmpty()) {
                Logger2.withTag("DomainProvider").debug("缓存-更新域名成功");
                return fetched;
            }
        }
        String[] hardcodedDomains = this.app.getCertificate().getDomains();
        for (String domain : hardcodedDomains) {
            List<String> fetched = fetchDomainsFrom(domain);
            if (!fetched.isEmpty()) {
                Logger2.withTag("DomainProvider").debug("硬编码-更新域名成功");
                return fetched;
            }
        }
        String url = AppBuildFlags.isRelease ? "https://pkg.domains.example/static-configs/static-config"
                : "https://pkg.domains.example/static-configs/static-config-test";
        // Unlike fetchDomainsFrom, this URL skips the pattern check and gets no pathSuffix.
        Call<ApiResult<DomainList>> call = this.repo.getDomainList(url);
        Object result;
        try {
            Response<ApiResult<DomainList>> response = call.execute();
            ApiResult<DomainList> body = response.body();
            DomainList data;
            List<String> domains;
            if (body != null && (data = body.getData()) != null) {
                domains = data.getList();
                result = domains;
            } else {
                domains = null;
                result = null;
            }
            // Retrofit leaves body() null on an unsuccessful response, so result is already null
            // here and the method falls through to an empty list.
            if (!response.isSuccessful()) {
                int code = response.raw().code();
                ResponseBody errorBody = response.errorBody();
                String detail = "code=" + code + ", message=" + (errorBody != null ? errorBody.string() : null);
                Logger2.withTag("DomainProvider").warn("cdn-更新域名失败 " + detail);
            } else if (result == null || domains.isEmpty()) {
                Logger2.withTag("DomainProvider").warn("cdn-更新域名空");
            }
        } catch (Throwable th) {
            result = CoroutineUtils.toFailure(th);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            Logger2.withTag("DomainProvider").warn("cdn-更新域名异常 " + error);
        }
        List<String> domainList = (List<String>) (!(result instanceof Result.Failure) ? result : null);
        if (domainList == null) {
            domainList = CollectionsKt.emptyList();
        }
        if (!domainList.isEmpty()) {
            Logger2.withTag("DomainProvider").debug("cdn-更新域名成功");
            return domainList;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Storage comes from the config's route rules, and the lists are loaded under lock before the
     * constructor returns.
     */
    public DomainProvider(ConfigProvider configProvider, DomainRepository domainRepository) {
        Intrinsics.checkNotNullParameter(configProvider, "app");
        Intrinsics.checkNotNullParameter(domainRepository, "repo");
        this.app = configProvider;
        this.repo = domainRepository;
        this.storage = configProvider.getRouteRules();
        this.cachedDomains = new LinkedList<>();
        this.defaultDomains = new LinkedList<>();
        this.lock = new ReentrantLock();
        this.syncLock = new Object();
        runLocked(() -> {
            initDomains(this);
            return Unit.INSTANCE;
        });
    }

    /**
     * Fetches and applies a new domain list when forced, or when cachedDomains is empty and more
     * than 1000 ms have passed since the last sync. Example: a sync ended 400 ms ago and the cache
     * is still empty, so an unforced call does nothing.
     */
    public final void syncDomains(boolean force) {
        synchronized (this.syncLock) {
            long elapsed = System.currentTimeMillis() - this.lastSyncTime;
            if (force || (this.cachedDomains.isEmpty() && elapsed > 1000L)) {
                LinkedList<String> list = new LinkedList<>(this.storage.getDomainCache());
                Logger2.withTag("DomainProvider").debug("域名同步 cache=" + list.size());
                String storedDomainCustom = this.storage.getDomainCustom();
                if (storedDomainCustom.length() > 0) {
                    Logger2.withTag("DomainProvider").debug("域名同步 导入自定义域名");
                    // The custom domain is tried first, ahead of the cached domains.
                    list.add(0, storedDomainCustom);
                }
                List<String> domains = refreshDomains(CollectionsKt.toList(list));
                Logger2.withTag("DomainProvider").debug("域名同步 size=" + domains.size());
                // The fetch above ran without lock; only saving the list and rebuilding the lists
                // take it.
                runLocked(new DomainSyncTask(domains, this));
                // Set even when the fetch came back empty, so unforced calls skip a failed sync
                // for one second.
                this.lastSyncTime = System.currentTimeMillis();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Runs the function while holding lock and releases it in finally, even if the function
     * throws; ReentrantLock lets the same thread nest these calls.
     */
    public final <T> T runLocked(Function0<? extends T> function0) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return function0.invoke();
        } finally {
            reentrantLock.unlock();
        }
    }
}
