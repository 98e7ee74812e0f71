/*
 * Koin single body: invoke casts and null-checks its two arguments, then passes the scope's
 * unqualified ApiService to a new LoadRepositoryImpl.
 */
package app.di;

import api.ApiService;
import com.evnozo.core.repository.LoadRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition that builds LoadRepositoryImpl from the unqualified ApiService and is created
 * once, on first request.
 */
public final class ClientKeyRepositoryDefinition extends Lambda implements Function2 {
    public static final ClientKeyRepositoryDefinition INSTANCE = new ClientKeyRepositoryDefinition();

    public ClientKeyRepositoryDefinition() {
        // Arity 2: scope and parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        // Casts precede the checks, so a wrong argument type throws ClassCastException rather than
        // a null error.
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // The parameters holder is only null-checked; no injected parameters feed this
        // constructor.
        return new LoadRepositoryImpl((ApiService) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
