/*
 * Koin single factory that builds an AccountRepositoryImpl. Its invoke null-checks both
 * Kotlin-style arguments, looks up ApiService, DaoHub and SettingsStore by type in the calling
 * Scope with no qualifier or parameters, and constructs the implementation from them.
 */
package app.di;

import api.ApiService;
import app.channel2.DaoHub;
import app.settings.SettingsStore;
import com.evnozo.core.repository.AccountRepositoryImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AccountRepositoryDefinition extends Lambda implements Function2 {
    public static final AccountRepositoryDefinition INSTANCE = new AccountRepositoryDefinition();

    public AccountRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        // The ParametersHolder is only null-checked, and nothing in it reaches the repository.
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // Lookups run in the order ApiService, DaoHub, SettingsStore, but the constructor takes
        // them in reverse. Reordering these three lines only changes which dependency is resolved
        // first, never which argument slot it fills.
        ApiService apiService = (ApiService) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        DaoHub daoHub = (DaoHub) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(DaoHub.class), null, null);
        SettingsStore settingsStore = (SettingsStore) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
        return new AccountRepositoryImpl(settingsStore, daoHub, apiService);
    }
}
