/*
 * Shows the FAQ screen's progress view while the loading flag is true. When it is false the view
 * is set to GONE, which also removes it from layout.
 */
package app.feedback;

import android.view.View;

import com.welbeno.plex.ui.feedback.FaqListActivity;
import app.ui.binding.FaqListBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FaqProgressVisibilityHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
	public final FaqListActivity activity;

	public FaqProgressVisibilityHandler(final FaqListActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final Unit invoke(Boolean isLoading) {
		View progress = ((FaqListBinding) activity.getBinding()).progress;
		// Unboxing isLoading throws NullPointerException if a null Boolean is delivered.
		progress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		return Unit.INSTANCE;
	}
}
