package app.di;

import api.ApiService;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.ConfigRepositoryImpl;
import com.evnozo.core.repository.UserRepository;
import moshi.DeviceInfoProvider;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds a ConfigRepositoryImpl, bound in AppModule as CoreRepository. It depends on
 * UserRepository, so UserRepository must not in turn depend on CoreRepository, or resolution would
 * loop.
 */
public final class AccountRepositoryDefinition extends Lambda implements Function2 {
    public static final AccountRepositoryDefinition INSTANCE = new AccountRepositoryDefinition();

    public AccountRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments in order: ApiService, DeviceInfoProvider, UserRepository, all resolved
        // unqualified.
        return new ConfigRepositoryImpl((ApiService) $this$single.a(null, Reflection.getOrCreateKotlinClass(ApiService.class), null), (DeviceInfoProvider) $this$single.a(null, Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null), (UserRepository) $this$single.a(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null));
    }
}
