/*
 * Returns the current domain, and picks and stores one when none is stored: the first cached
 * domain, else the first default, else whatever a fresh sync yields. It reads DomainProvider's
 * lists directly, and its caller must hold that provider's lock, since ReentrantLock.unlock throws
 * when the lock is not held.
 */
package com.evnozo.core.repository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.logging.Logger2;
import kotlin.jvm.internal.Lambda;

public final class CurrentDomainLoader extends Lambda<Object> implements Function0<Object> {
    public final DomainProvider provider;

    @Override
    public final Object invoke() {
        String domain = this.provider.storage.getCurrentDomain();
        if (!(domain.length() > 0)) {
            DomainProvider owner = this.provider;
            String first = CollectionsKt.firstOrNull(owner.cachedDomains);
            if (first == null) {
                first = CollectionsKt.firstOrNull(owner.defaultDomains);
            }
            // An empty first entry counts as no domain. Example: stored "", cachedDomains empty
            // and defaultDomains [a.com] picks a.com without syncing.
            if (first == null || first.length() == 0) {
                // The caller holds the lock; release it while syncing
                this.provider.lock.unlock();
                this.provider.syncDomains(false);
                this.provider.lock.lock();
                DomainProvider owner2 = this.provider;
                domain = CollectionsKt.firstOrNull(owner2.cachedDomains);
                if (domain == null) {
                    domain = CollectionsKt.firstOrNull(owner2.defaultDomains);
                }
            } else {
                domain = first;
            }
            // If both lists are still empty after the sync, "" is stored and null is returned.
            this.provider.storage.setCurrentDomain(domain == null ? "" : domain);
            Logger2.withTag("DomainProvider").info("当前域名更新 " + domain);
        }
        return domain;
    }

    public CurrentDomainLoader(DomainProvider domainProvider) {
        super(0);
        this.provider = domainProvider;
    }
}
