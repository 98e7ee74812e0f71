/*
 * Given a ModelBinder, closes the AppLoginViewModel and launches a BinderScopeRunnerAlt job over
 * the stored action and the binder. BinderCloseOnError detaches the binder when that job
 * completes.
 */
package app.model.async;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import cg.KotlinLambda;
import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import viewmodel.BaseViewModel;
import tc.ViewModelLauncher;

public final class BindAndLaunchAfterStop extends KotlinLambda implements Function1 {
	public final Function3 action;
	public final BaseViewModel viewModel;

	public BindAndLaunchAfterStop(AppLoginViewModel viewModel, RegisterSuspendLambda action) {
		super(1);
		this.viewModel = viewModel;
		this.action = action;
	}

	@Override
	public final Object invoke(Object obj) {
		ModelBinder bridge = (ModelBinder) obj;
		Intrinsics.f(bridge, "bridge");
		this.viewModel.close();
		BaseViewModel baseViewModel = this.viewModel;
		Function3 function3 = this.action;
		// The runner and the completion handler receive the same bridge, so the binder the job
		// works with is the one detached afterwards.
		ViewModelLauncher.launch$default(baseViewModel, null, new BinderScopeRunnerAlt(baseViewModel, bridge, true, function3, null), 3).onComplete(new BinderCloseOnError(bridge));
		return Unit.INSTANCE;
	}
}
