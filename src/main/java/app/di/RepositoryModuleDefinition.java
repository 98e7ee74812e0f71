package app.di;

import android.support.v4.media.e_2;
import com.evnozo.core.repository.GuardConfigRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.definition.Kind;
import kotlin.collections.CollectionsKt;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.qualifier.Qualifier;

/**
 * Module body that registers GuardConfigRepository, built by GuardConfigRepositoryDefinition, with
 * the root scope qualifier taken from ScopeRegistry.
 */
public final class RepositoryModuleDefinition extends Lambda implements Function1 {
    public static final RepositoryModuleDefinition INSTANCE = new RepositoryModuleDefinition();

    public RepositoryModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object $this$module) {
        Module module = (Module) $this$module;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        GuardConfigRepositoryDefinition definition = GuardConfigRepositoryDefinition.INSTANCE;
        Qualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Single definition (kind 1) in the root scope; kept for eager creation when the module is created at start
        SingleInstanceFactory factory = e_2.a(new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(GuardConfigRepository.class), null, definition, Kind.Singleton, CollectionsKt.emptyList()), module);
        // The factory is queued for eager creation only when the module's own flag is set;
        // otherwise the single is created on first request.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(factory);
        }
        // Koin module lambdas return Unit; the registration is a side effect on the module.
        return Unit.INSTANCE;
    }
}
