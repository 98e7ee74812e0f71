package app.di;

import android.support.v4.media.e_2;
import com.evnozo.core.repository.GuardConfigRepository;
import eo.d_2;
import io.b_2;
import jo.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

/**
 * Module body that registers GuardConfigRepository, built by GuardConfigRepositoryDefinition, with
 * the root scope qualifier taken from a_2.e.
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
        b_2 scopeQualifier = a_2.e;
        // Single definition (kind 1) in the root scope; kept for eager creation when the module is created at start
        d_2 factory = e_2.a(new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(GuardConfigRepository.class), null, definition, 1), module);
        // The factory is queued for eager creation only when the module's own flag is set;
        // otherwise the single is created on first request.
        if (module.a) {
            module.c.add(factory);
        }
        // Koin module lambdas return Unit; the registration is a side effect on the module.
        return Unit.INSTANCE;
    }
}
