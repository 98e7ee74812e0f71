/*
 * Applies a fetched domain list: when the list is non-empty it is saved as the domain cache, and
 * then DomainProvider's lists are rebuilt from storage. syncDomains runs it under lock.
 */
package com.evnozo.core.repository;

import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DomainSyncTask extends Lambda<Object> implements Function0<Object> {
    public final List<String> domains;
    public final DomainProvider provider;

    public DomainSyncTask(List<String> list, DomainProvider domainProvider) {
        super(0);
        this.domains = list;
        this.provider = domainProvider;
    }

    @Override
    public final Object invoke() {
        // An empty fetch leaves the old cache in place, but the lists are still reloaded.
        if (!this.domains.isEmpty()) {
            this.provider.storage.setDomainCache(this.domains);
        }
        DomainProvider.initDomains(this.provider);
        return Unit.INSTANCE;
    }
}
