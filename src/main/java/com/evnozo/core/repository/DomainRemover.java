/*
 * Removes one domain from DomainProvider's lists and returns how many domains remain in both lists
 * combined; as a Function0 it fits runLocked.
 */
package com.evnozo.core.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DomainRemover extends Lambda<Object> implements Function0<Object> {
    public final DomainProvider provider;
    public final String domain;

    public DomainRemover(DomainProvider domainProvider, String str) {
        super(0);
        this.provider = domainProvider;
        this.domain = str;
    }

    @Override
    public final Object invoke() {
        // A removal from cachedDomains is saved, together with the custom domain if present. A
        // removal from defaultDomains stays in memory only, so initDomains restores it. Only the
        // first match is removed.
        if (this.provider.cachedDomains.remove(this.domain)) {
            this.provider.storage.setDomainCache(this.provider.cachedDomains);
        } else {
            this.provider.defaultDomains.remove(this.domain);
        }
        if (Intrinsics.areEqual(this.domain, this.provider.storage.getCurrentDomain())) {
            this.provider.storage.setCurrentDomain("");
        }
        return Integer.valueOf(this.provider.cachedDomains.size() + this.provider.defaultDomains.size());
    }
}
