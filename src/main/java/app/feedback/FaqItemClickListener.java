/*
 * Sends a tap on an FAQ row to the adapter's onItemClick callback with the FaqDetail given at
 * construction, dropping taps that come too soon after the last one accepted.
 */
package app.feedback;

import android.view.View;

import com.evnozo.core.repository.entity.FaqDetail;
import com.welbeno.plex.ui.feedback.FaqListActivity;
import kotlin.jvm.internal.Ref;

public final class FaqItemClickListener implements View.OnClickListener {
	public final Ref.LongRef lastClickTime;
	public final FaqListActivity.FaqAdapter adapter;
	public final FaqDetail faqDetail;

	public FaqItemClickListener(final Ref.LongRef lastClickTime, final FaqListActivity.FaqAdapter adapter, final FaqDetail faqDetail) {
		this.lastClickTime = lastClickTime;
		this.adapter = adapter;
		this.faqDetail = faqDetail;
	}

	@Override
	public final void onClick(View view) {
		long currentTimeMillis = System.currentTimeMillis();
		Ref.LongRef lastClick = this.lastClickTime;
		// Ignore clicks that come within 300 ms of the previous one.
		if (currentTimeMillis - lastClick.element >= 300L) {
			// A tap is recorded only when accepted. Example: after a tap accepted at 0 ms, a tap
			// at 250 ms is dropped without updating lastClickTime, so a tap at 400 ms passes.
			lastClick.element = currentTimeMillis;
			this.adapter.onItemClick.invoke(this.faqDetail);
		}

	}
}
