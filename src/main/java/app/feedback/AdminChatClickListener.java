/*
 * Sends a tap on a support-side chat image to the adapter's chatClickListener, passing the ivAdmin
 * view and the chat bound to this row. lastClickTime debounces the taps.
 */
package app.feedback;

import android.view.View;
import android.widget.ImageView;

import com.evnozo.core.repository.entity.FeedbackChat;
import databinding.AdminChatBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class AdminChatClickListener implements View.OnClickListener {
	/**
	 * Holds the time of the last accepted tap in epoch milliseconds. onBindViewHolder makes a new
	 * one on each bind, and its element starts at 0, so the first tap always passes.
	 */
	public final Ref.LongRef lastClickTime;
	public final FeedbackChatAdapter chatAdapter;
	public final AdminChatBinding binding;
	public final FeedbackChat chat;

	public AdminChatClickListener(final Ref.LongRef lastClickTime, final FeedbackChatAdapter chatAdapter, final AdminChatBinding binding, final FeedbackChat chat) {
		this.lastClickTime = lastClickTime;
		this.chatAdapter = chatAdapter;
		this.binding = binding;
		this.chat = chat;
	}

	@Override
	public final void onClick(View view) {
		long currentTimeMillis = System.currentTimeMillis();
		Ref.LongRef lastClick = this.lastClickTime;
		// Ignore clicks that come within 300 ms of the previous one.
		if (currentTimeMillis - lastClick.element >= 300L) {
			lastClick.element = currentTimeMillis;
			// The listener is read when the tap happens, so a listener assigned to the adapter
			// after binding still receives the tap.
			Function2 clickListener = this.chatAdapter.chatClickListener;
			ImageView ivAdmin = this.binding.ivAdmin;
			clickListener.invoke(ivAdmin, this.chat);
		}

	}
}
