/*
 * Koin definition that builds a HelpRepositoryImpl around the ApiService bound without a
 * qualifier. Both arguments are cast and null-checked first, then the scope is queried once by
 * type. The stateless INSTANCE is the object to register.
 */
package app.di;

import api.ApiService;
import com.evnozo.core.repository.HelpRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition that creates HelpRepositoryImpl on top of the unqualified ApiService; the
 * instance is cached after its first creation.
 */
public final class FeedbackRepositoryDefinition extends Lambda implements Function2 {
    public static final FeedbackRepositoryDefinition INSTANCE = new FeedbackRepositoryDefinition();

    public FeedbackRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // Resolution of ApiService happens lazily, at the moment this single is first requested.
        return new HelpRepositoryImpl((ApiService) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
