/*
 * Koin definition that creates a GoogleModel each time it runs, giving it the PlayStoreRepository
 * from the receiver scope. invoke casts and null-checks the scope and parameter holder, then does
 * one type lookup with no qualifier and no parameters.
 */
package app.di;

import app.model.async.GoogleModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.PlayStoreRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a GoogleModel from PlayStoreRepository. AppModule binds that type to
 * GoogleRepositoryDefinition, so a missing binding would fail when the view model is first
 * requested.
 */
public final class GoogleModelDefinition extends Lambda implements Function2 {
    public static final GoogleModelDefinition INSTANCE = new GoogleModelDefinition();

    public GoogleModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup is unqualified.
        return new GoogleModel((PlayStoreRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PlayStoreRepository.class), null, null));
    }
}
