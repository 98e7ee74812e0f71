/*
 * Wires the plans screen to a model's load. The loading flag drives the progress view, error
 * results go to the activity's shared error handling, and delivered data goes to a plan list
 * updater. Each call assigns fresh handlers over any set before.
 */
package app.plans.ui;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.purchase.PlansActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlansBinder extends Lambda implements Function1 {
    public final PlansActivity activity;

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$load");
        modelBinder.onLoading = new PlansProgressObserver(this.activity);
        modelBinder.onResult = new PlansErrorHandler(this.activity);
        modelBinder.observe(this.activity, new PlanListUpdater(this.activity));
        return Unit.INSTANCE;
    }

    public PlansBinder(PlansActivity plansActivity) {
        super(1);
        this.activity = plansActivity;
    }
}
