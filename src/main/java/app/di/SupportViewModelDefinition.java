package app.di;

import app.model.async.InvitationModel;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.AccountRepository;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds an InvitationModel from AccountRepository. AppModule binds AccountRepository to
 * SingleCompositeRepositoryDefinition, so this view model gets that shared single.
 */
public final class SupportViewModelDefinition extends Lambda implements Function2 {
    public static final SupportViewModelDefinition INSTANCE = new SupportViewModelDefinition();

    public SupportViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The AccountRepository lookup is unqualified.
        return new InvitationModel((AccountRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(AccountRepository.class), null));
    }
}
