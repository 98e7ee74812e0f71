/*
 * Function reference that passes each argument, cast to Resource, to consumeError on the
 * FaqListActivity given at construction, then returns Unit. An argument of another type fails the
 * cast with ClassCastException.
 */
package app.feedback;

import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.ui.feedback.FaqListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FaqErrorConsumer extends FunctionReferenceImpl implements Function1 {
	public FaqErrorConsumer(final FaqListActivity activity) {
		super(1, activity, FaqListActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
	}

	@Override
	public final Object invoke(Object p1) {
		((FaqListActivity)this.receiver).consumeError((Resource) p1);
		return Unit.INSTANCE;
	}
}
