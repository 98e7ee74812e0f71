package app.di;

import app.config.ConfigProvider;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.ChannelRepository;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds app.model.async.ChannelRepository, which shares its simple name with the imported core
 * ChannelRepository interface. The fully qualified name keeps the two apart.
 */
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
        // The second argument is the core ChannelRepository interface resolved from the scope.
        return new app.model.async.ChannelRepository((ConfigProvider) $this$single.a(null, Reflection.getOrCreateKotlinClass(ConfigProvider.class), null), (ChannelRepository) $this$single.a(null, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null));
    }
}
