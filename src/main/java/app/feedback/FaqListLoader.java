/*
 * Sets up the ModelBinder that loads the FAQ list for FaqListActivity: loading state goes to
 * FaqProgressVisibilityHandler, results to FaqErrorConsumer, and loaded data to a FaqListUpdater
 * over the activity's adapter.
 */
package app.feedback;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.feedback.FaqListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaqListLoader extends Lambda<Unit> implements Function1<ModelBinder, Unit> {
    public final FaqListActivity activity;

    public FaqListLoader(FaqListActivity faqListActivity) {
        super(1);
        this.activity = faqListActivity;
    }

    @Override
    public final Unit invoke(ModelBinder modelBinder) {
        Intrinsics.checkNotNullParameter(modelBinder, "$this$getFaqs");
        modelBinder.onLoading = new FaqProgressVisibilityHandler(this.activity);
        modelBinder.onResult = new FaqErrorConsumer(this.activity);
        // The adapter is fetched once here, so the updater keeps this instance for as long as the
        // observer lives.
        modelBinder.observe(this.activity, new FaqListUpdater(this.activity.getAdapter()));
        return Unit.INSTANCE;
    }
}
