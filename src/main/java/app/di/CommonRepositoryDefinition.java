/*
 * Koin single body: invoke null-checks its two arguments, resolves ApiService and BaseConfig from
 * the scope and passes them, in that order, to a new CommonRepositoryImpl. Both lookups are
 * unqualified, and the parameters holder is never read.
 */
package app.di;

import api.ApiService;
import app.config.BaseConfig;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.CommonRepositoryImpl;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a CommonRepositoryImpl from ApiService and BaseConfig. AppModule binds it as
 * UrgentMessageRepository, so that interface resolves to this implementation.
 */
public final class CommonRepositoryDefinition extends Lambda implements Function2 {
    public static final CommonRepositoryDefinition INSTANCE = new CommonRepositoryDefinition();

    public CommonRepositoryDefinition() {
        // super(2) sets the arity that Function2 callers rely on.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        // Typed locals let the checks and lookups below avoid repeated casts.
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // BaseConfig is resolved as its own type; a ConfigProvider binding does not satisfy this
        // lookup unless it is also registered as BaseConfig.
        return new CommonRepositoryImpl((ApiService) $this$single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (BaseConfig) $this$single.get(Reflection.getOrCreateKotlinClass(BaseConfig.class), null, null));
    }
}
