/*
 * Koin single definition that builds a ConfigRepositoryImpl from ApiService, DeviceInfoProvider
 * and UserRepository, each looked up by type in the calling Scope. AppModule exposes the result as
 * CoreRepository.
 */
package app.di;

import api.ApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.ConfigRepositoryImpl;
import com.evnozo.core.repository.UserRepository;
import moshi.DeviceInfoProvider;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ConfigRepositoryDefinition extends Lambda implements Function2 {
    public static final ConfigRepositoryDefinition INSTANCE = new ConfigRepositoryDefinition();

    public ConfigRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments resolve left to right, so a failed ApiService lookup throws before the
        // UserRepository single is ever created. The three types differ, so swapping them against
        // the constructor would not compile.
        return new ConfigRepositoryImpl((ApiService) $this$single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (DeviceInfoProvider) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, null), (UserRepository) $this$single.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
