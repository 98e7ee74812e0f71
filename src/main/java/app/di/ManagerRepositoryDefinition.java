/*
 * Koin definition that wraps the unqualified ApiService in a CheckUpdatesRepositoryImpl. invoke
 * casts the receiver to Scope and the second argument to ParametersHolder and null-checks both. It
 * then does one lookup with a null qualifier and null parameters. The shared INSTANCE keeps no
 * state between calls.
 */
package app.di;

import api.ApiService;
import com.evnozo.core.repository.CheckUpdatesRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition that builds CheckUpdatesRepositoryImpl from the unqualified ApiService
 * binding; Koin keeps the first instance for reuse.
 */
public final class ManagerRepositoryDefinition extends Lambda implements Function2 {
    public static final ManagerRepositoryDefinition INSTANCE = new ManagerRepositoryDefinition();

    public ManagerRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // Any failure to resolve ApiService surfaces on first use of this repository rather than
        // at module load.
        return new CheckUpdatesRepositoryImpl((ApiService) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
