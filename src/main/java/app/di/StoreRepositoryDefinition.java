package app.di;

import api.ApiService;
import app.channel2.DaoHub;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.ConnectionRepositoryImpl;
import moshi.DeviceInfoProvider;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds the ConnectionRepositoryImpl single. AppModule binds it as ConnectionGuardRepository, and
 * it needs ApiService, DaoHub and DeviceInfoProvider.
 */
public final class StoreRepositoryDefinition extends Lambda implements Function2 {
    public static final StoreRepositoryDefinition INSTANCE = new StoreRepositoryDefinition();

    public StoreRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // All three lookups are unqualified, and the argument order must stay ApiService, DaoHub,
        // DeviceInfoProvider. DeviceInfoProvider can come from DeviceInfoDefinition.
        return new ConnectionRepositoryImpl((ApiService) $this$single.a(null, Reflection.getOrCreateKotlinClass(ApiService.class), null), (DaoHub) $this$single.a(null, Reflection.getOrCreateKotlinClass(DaoHub.class), null), (DeviceInfoProvider) $this$single.a(null, Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null));
    }
}
