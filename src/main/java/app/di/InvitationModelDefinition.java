/*
 * Koin definition that constructs an InvitationModel around the AccountRepository resolved from
 * the receiver scope. invoke first casts its two arguments to Scope and ParametersHolder and
 * null-checks them. It then does a single lookup with no qualifier and no parameters; the
 * ParametersHolder itself is never read.
 */
package app.di;

import app.model.async.InvitationModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.AccountRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an InvitationModel from AccountRepository. AppModule binds AccountRepository to
 * AccountRepositoryDefinition, so this view model gets that shared single.
 */
public final class InvitationModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so the one shared instance serves every registration.
     */
    public static final InvitationModelDefinition INSTANCE = new InvitationModelDefinition();

    public InvitationModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The AccountRepository lookup is unqualified.
        return new InvitationModel((AccountRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null));
    }
}
