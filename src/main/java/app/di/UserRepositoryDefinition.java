/*
 * Supplies a UserRepositoryImpl: invoke resolves ApiService, SettingsStore and DaoHub by type from
 * the scope it gets and passes them to a new UserRepositoryImpl.
 */
package app.di;

import api.ApiService;
import app.channel2.DaoHub;
import app.settings.SettingsStore;
import com.evnozo.core.repository.UserRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition for UserRepositoryImpl. Its lookups run in the order ApiService,
 * SettingsStore, DaoHub, then they are passed in constructor order.
 */
public final class UserRepositoryDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so one instance is shared.
     */
    public static final UserRepositoryDefinition INSTANCE = new UserRepositoryDefinition();

    public UserRepositoryDefinition() {
        // Arity 2 for the scope and parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        // The parameter holder is checked, but every lookup below passes null for both qualifier
        // and parameters.
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // Resolving into locals first fixes the lookup order, so when several bindings are
        // missing, the ApiService error is the one raised.
        ApiService apiService = (ApiService) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        SettingsStore settingsStore = (SettingsStore) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
        DaoHub daoHub = (DaoHub) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(DaoHub.class), null, null);
        // The constructor expects settingsStore, daoHub, apiService. That matches
        // AccountRepositoryImpl but not the resolution order above.
        return new UserRepositoryImpl(settingsStore, daoHub, apiService);
    }
}
