package app.di;

import api.ApiService;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.DevicesRepositoryImpl;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds a DevicesRepositoryImpl, bound in AppModule as DeviceRepository. Its only dependency is
 * the unqualified ApiService.
 */
public final class TokenRepositoryDefinition extends Lambda implements Function2 {
    public static final TokenRepositoryDefinition INSTANCE = new TokenRepositoryDefinition();

    public TokenRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The parameters holder is not used.
        return new DevicesRepositoryImpl((ApiService) $this$single.a(null, Reflection.getOrCreateKotlinClass(ApiService.class), null));
    }
}
