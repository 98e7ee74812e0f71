/*
 * On a call with a ModelBinder, launches a BinderScopeRunnerCopy job on a ManagerViewModel around
 * an UpgradeCheckVersionRunner action. BinderCloseOnFailure detaches the binder once the job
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

public final class BindAndLaunchSecond extends KotlinLambda implements Function1 {
	public final Function3 action;
	public final BaseViewModel viewModel;

	public BindAndLaunchSecond(ManagerViewModel viewModel, UpgradeCheckVersionRunner action) {
		super(1);
		this.viewModel = viewModel;
		this.action = action;
	}

	@Override
	public final Object invoke(Object obj) {
		ModelBinder bridge = (ModelBinder) obj;
		Intrinsics.f(bridge, "bridge");
		BaseViewModel baseViewModel = this.viewModel;
		Function3 function3 = this.action;
		// No close call comes before this launch, unlike BindAndLaunchAfterCheck and
		// BindAndLaunchAfterStop. The same view model goes to both the launcher and the runner.
		ViewModelLauncher.launch$default(baseViewModel, null, new BinderScopeRunnerCopy(baseViewModel, bridge, true, function3, null), 3).onComplete(new BinderCloseOnFailure(bridge));
		return Unit.INSTANCE;
	}
}
