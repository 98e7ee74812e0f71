/*
 * Koin view model body: invoke null-checks the scope and parameters holder, resolves the
 * unqualified SettingsStore and wraps it in a new AppModel.
 */
package app.di;

import app.model.async.AppModel;
import app.settings.SettingsStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory that builds an AppModel from the SettingsStore bound in the resolving scope;
 * each call yields a new model.
 */
public final class AppModelDefinition extends Lambda implements Function2 {
    public static final AppModelDefinition INSTANCE = new AppModelDefinition();

    public AppModelDefinition() {
        // Arity 2: scope and parameters holder.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        // The holder is checked but never read, so parameters passed at injection do not reach
        // AppModel, and the null third argument below forwards none to the SettingsStore
        // definition.
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // SettingsStore has no qualifier here, so a second unnamed SettingsStore binding would
        // conflict with this lookup.
        return new AppModel((SettingsStore) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null));
    }
}
