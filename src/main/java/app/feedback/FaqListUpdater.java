/*
 * Function reference to the FAQ adapter's update method. Each call replaces the adapter's items
 * with the given list and redraws every row.
 */
package app.feedback;

import com.evnozo.core.repository.entity.FaqDetail;
import com.welbeno.plex.ui.feedback.FaqListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

public final class FaqListUpdater extends FunctionReferenceImpl implements Function1 {
	public FaqListUpdater(final FaqListActivity.FaqAdapter adapter) {
		super(1, adapter, FaqListActivity.FaqAdapter.class, "update", "update(Ljava/util/List;)V", 0);
	}

	@Override
	public final Object invoke(Object p1) {
		FaqListActivity.FaqAdapter adapter = (FaqListActivity.FaqAdapter)this.receiver;
		// Clearing first makes the new list a full replacement, not an append. An empty list
		// leaves the adapter with no items.
		adapter.items.clear();
		adapter.items.addAll((List<? extends FaqDetail>) p1);
		adapter.notifyDataSetChanged();
		return Unit.INSTANCE;
	}
}
