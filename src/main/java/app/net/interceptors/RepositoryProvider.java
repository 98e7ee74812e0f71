/*
 * Zero-argument Kotlin function that calls the stored factory on every invoke and returns its
 * result cast to DomainProvider.
 */
package app.net.interceptors;

import app.di.DomainProviderLookup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.evnozo.core.repository.DomainProvider;

public final class RepositoryProvider extends Lambda implements Function0 {
    public final Function0<?> repositoryFactory;

    public RepositoryProvider(DomainProviderLookup repositoryFactory) {
        // Arity zero, matching Function0.
        super(0);
        this.repositoryFactory = repositoryFactory;
    }

    @Override
    public final Object invoke() {
        // A result that is not a DomainProvider throws ClassCastException.
        return (DomainProvider) this.repositoryFactory.invoke();
    }
}
