/*
 * Koin definition that builds a DomainRepositoryImpl from the unqualified ApiService. invoke casts
 * the receiver inline both for the null check and for the lookup, instead of storing it in a local
 * first. The ParametersHolder is checked and then ignored.
 */
package app.di;

import api.ApiService;
import com.evnozo.core.repository.DomainRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition: Koin calls this once per scope and reuses the DomainRepositoryImpl it
 * returns, backed by the shared ApiService.
 */
public final class DomainRepositoryDefinition extends Lambda implements Function2 {
    public static final DomainRepositoryDefinition INSTANCE = new DomainRepositoryDefinition();

    public DomainRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        // The cast runs before the null check, so an argument of the wrong type throws
        // ClassCastException first.
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // ApiService is looked up unqualified, so it must be bound before the first request for
        // this repository.
        return new DomainRepositoryImpl((ApiService) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
