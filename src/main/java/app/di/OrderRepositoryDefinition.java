/*
 * Koin definition that creates an ApiPaymentRepository on top of the ApiService bound without a
 * qualifier. invoke casts both inputs, rejects null through Intrinsics.checkNotNullParameter, and
 * returns the new repository. The ParametersHolder is never read and is not passed to the
 * ApiService lookup.
 */
package app.di;

import api.ApiService;
import com.evnozo.core.repository.ApiPaymentRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition that builds ApiPaymentRepository directly over the unqualified ApiService
 * binding; one instance is kept per scope.
 */
public final class OrderRepositoryDefinition extends Lambda implements Function2 {
    public static final OrderRepositoryDefinition INSTANCE = new OrderRepositoryDefinition();

    public OrderRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // ApiService is resolved when this single is first requested, not when the module is
        // loaded.
        return new ApiPaymentRepository((ApiService) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
