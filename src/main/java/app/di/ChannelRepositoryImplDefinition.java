/*
 * Koin single body: invoke null-checks the scope and parameters holder, then resolves ApiService
 * and DaoHub and passes both to a new ChannelRepositoryImpl. INSTANCE holds no state of its own.
 */
package app.di;

import api.ApiService;
import app.channel2.DaoHub;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.ChannelRepositoryImpl;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the ChannelRepositoryImpl single from the unqualified ApiService and DaoHub. Both must be
 * resolvable from the scope when the single is first created, or the lookup fails.
 */
public final class ChannelRepositoryImplDefinition extends Lambda implements Function2 {
    public static final ChannelRepositoryImplDefinition INSTANCE = new ChannelRepositoryImplDefinition();

    public ChannelRepositoryImplDefinition() {
        // Arity 2 for Function2.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        // The holder is only checked; the null third arguments forward no parameters to the
        // ApiService or DaoHub definitions.
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument order is ApiService, then DaoHub.
        return new ChannelRepositoryImpl((ApiService) $this$single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (DaoHub) $this$single.get(Reflection.getOrCreateKotlinClass(DaoHub.class), null, null));
    }
}
