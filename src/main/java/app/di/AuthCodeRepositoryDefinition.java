/*
 * Koin single body: invoke casts and null-checks its two arguments, then builds an
 * AuthCodeRepositoryImpl over the ApiService found in the calling scope. INSTANCE holds no state.
 */
package app.di;

import api.ApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.AuthCodeRepositoryImpl;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the AuthCodeRepositoryImpl for a single definition. The ApiService is resolved from the
 * calling scope with no qualifier, so an unqualified ApiService binding must exist or the lookup
 * fails when this runs.
 */
public final class AuthCodeRepositoryDefinition extends Lambda implements Function2 {
    public static final AuthCodeRepositoryDefinition INSTANCE = new AuthCodeRepositoryDefinition();

    public AuthCodeRepositoryDefinition() {
        // super(2) gives the lambda the arity of Function2.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        // The casts come first, so an argument of the wrong type throws ClassCastException before
        // any check or lookup.
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The parameters holder is checked non-null but never read; no injection parameters are
        // used.
        return new AuthCodeRepositoryImpl((ApiService) $this$single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
