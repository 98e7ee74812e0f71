package app.di;

import api.ApiService;
import app.config.BaseConfig;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.CommonRepositoryImpl;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds a CommonRepositoryImpl from ApiService and BaseConfig. AppModule binds it as
 * UrgentMessageRepository, so that interface resolves to this implementation.
 */
public final class LinkRepositoryDefinition extends Lambda implements Function2 {
    public static final LinkRepositoryDefinition INSTANCE = new LinkRepositoryDefinition();

    public LinkRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // BaseConfig is resolved as its own type; a ConfigProvider binding does not satisfy this
        // lookup unless it is also registered as BaseConfig.
        return new CommonRepositoryImpl((ApiService) $this$single.a(null, Reflection.getOrCreateKotlinClass(ApiService.class), null), (BaseConfig) $this$single.a(null, Reflection.getOrCreateKotlinClass(BaseConfig.class), null));
    }
}
