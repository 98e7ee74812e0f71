/*
 * Koin single definition behind ConnectionGuardRepository in AppModule. Each invoke null-checks
 * its Scope and ParametersHolder, then builds a ConnectionRepositoryImpl from three dependencies
 * resolved from that scope. Because the binding is a singleton, Koin reuses the first result
 * instead of calling this again for the same scope.
 */
package app.di;

import api.ApiService;
import app.channel2.DaoHub;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.ConnectionRepositoryImpl;
import moshi.DeviceInfoProvider;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ConnectionRepositoryDefinition extends Lambda implements Function2 {
    public static final ConnectionRepositoryDefinition INSTANCE = new ConnectionRepositoryDefinition();

    public ConnectionRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        // The cast throws ClassCastException if anything other than a ParametersHolder arrives,
        // and the value is used only for the null check below.
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // All three lookups are unqualified, and the argument order must stay ApiService, DaoHub,
        // DeviceInfoProvider. DeviceInfoProvider can come from DeviceInfoProviderDefinition.
        return new ConnectionRepositoryImpl((ApiService) $this$single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (DaoHub) $this$single.get(Reflection.getOrCreateKotlinClass(DaoHub.class), null, null), (DeviceInfoProvider) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, null));
    }
}
