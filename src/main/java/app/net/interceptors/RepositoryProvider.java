package app.net.interceptors;

import app.di.LazyQRepositoryProvider;

import bg.a_2;

import cg.p_2;

import com.evnozo.core.repository.DomainProvider;

public final class RepositoryProvider extends p_2 implements a_2 {
    public final a_2<DomainProvider> repositoryFactory;

    public RepositoryProvider(LazyQRepositoryProvider repositoryFactory) {
        super(0);
        this.repositoryFactory = repositoryFactory;
    }

    @Override
    public final Object invoke() {
        // Calls the factory on every invoke. A result that is not a DomainProvider fails the cast
        // with ClassCastException.
        return (DomainProvider) this.repositoryFactory.invoke();
    }
}
