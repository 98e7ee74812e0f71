/*
 * Koin single body for AclRepositoryImpl: invoke casts its two arguments, null-checks them and
 * builds the repository over the scope's ApiService.
 */
package app.di;

import api.ApiService;
import com.evnozo.core.repository.AclRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition that builds AclRepositoryImpl from the unqualified ApiService; after first
 * creation the same instance is reused.
 */
public final class AclFileRepositoryDefinition extends Lambda implements Function2 {
    public static final AclFileRepositoryDefinition INSTANCE = new AclFileRepositoryDefinition();

    public AclFileRepositoryDefinition() {
        // Arity 2, for the scope and the parameters holder.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        // The cast runs before the check, so an argument of the wrong type fails with
        // ClassCastException rather than a null error.
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // The parameters holder is only checked for null; this constructor takes nothing from it.
        return new AclRepositoryImpl((ApiService) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
