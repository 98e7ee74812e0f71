/*
 * Sends a tap on the user's own chat image to the adapter's chatClickListener with the ivMine view
 * and the bound chat. lastClickTime debounces the taps.
 */
package app.feedback;

import android.view.View;
import android.widget.ImageView;

import com.evnozo.core.repository.entity.FeedbackChat;
import databinding.MineChatBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class MineChatClickListener implements View.OnClickListener {
	/**
	 * Holds the last accepted tap time. onBindViewHolder creates a new one per bind, starting at
	 * 0, so the first tap on a freshly bound row passes.
	 */
	public final Ref.LongRef lastClickTime;
	public final FeedbackChatAdapter chatAdapter;
	public final MineChatBinding binding;
	public final FeedbackChat chat;

	public MineChatClickListener(final Ref.LongRef lastClickTime, final FeedbackChatAdapter chatAdapter, final MineChatBinding binding, final FeedbackChat chat) {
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
			// The adapter's current listener is read at tap time, not copied at bind.
			Function2 clickListener = this.chatAdapter.chatClickListener;
			ImageView ivMine = this.binding.ivMine;
			clickListener.invoke(ivMine, this.chat);
		}

	}
}
