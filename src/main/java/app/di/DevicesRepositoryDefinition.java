/*
 * Koin definition that constructs a DevicesRepositoryImpl around the ApiService found in the
 * receiver scope. invoke validates its two arguments, resolves ApiService by type alone and passes
 * it to the constructor. Each call builds a fresh object; whether it is reused depends on how the
 * definition is registered.
 */
package app.di;

import api.ApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.DevicesRepositoryImpl;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a DevicesRepositoryImpl, bound in AppModule as DeviceRepository. Its only dependency is
 * the unqualified ApiService.
 */
public final class DevicesRepositoryDefinition extends Lambda implements Function2 {
    public static final DevicesRepositoryDefinition INSTANCE = new DevicesRepositoryDefinition();

    public DevicesRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The parameters holder is not used.
        return new DevicesRepositoryImpl((ApiService) $this$single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
    }
}
