/*
 * RecyclerView adapter for the feedback conversation: chats holds the messages, and one extra last
 * position holds the load-more header. Each chat is shown as a question list, a support-side
 * message or the user's own message, chosen by contentType and then role. Image taps go to
 * chatClickListener. answeredQuestionIds keeps the transient flag of question lists across
 * refreshes: submitChats records the flagged ids before replacing the list, and
 * restoreQuestionState sets the flag again on incoming chats.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.display.BasicViewHolder;
import app.widget.helpers.LoadMoreView;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.R;
import com.welbeno.plex.widget.QuestionLayout;
import databinding.AdminChatBinding;
import databinding.MineChatBinding;
import databinding.QuestionBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import util.DialogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class FeedbackChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Holds the messages in display order: position i maps to chats.get(i) for every position but
	 * the last. ChatListUpdateHandler appends to it directly and reports the insertion itself.
	 */
	public final ArrayList<FeedbackChat> chats = new ArrayList<FeedbackChat>();
	/**
	 * Called with the tapped image view and its chat. It defaults to a no-op, so taps made before
	 * a listener is set do nothing.
	 */
	public Function2<? super View, ? super FeedbackChat, Unit> chatClickListener;
	/**
	 * Holds the ids of question-list chats whose transient flag was seen set. Ids are added in
	 * submitChats and never removed in this class, so an id stays remembered through every later
	 * refresh.
	 */
	public final LinkedHashSet answeredQuestionIds;
	/**
	 * Must be non-null before onCreateViewHolder builds view type 0, because it becomes that row's
	 * itemView.
	 */
	public LoadMoreView headerView;
	public Function1<? super FeedbackChat.QuestionItem, Unit> questionItemClickListener;

	public FeedbackChatAdapter() {
		this.chatClickListener = (Function2) EmptyChatClickAction.INSTANCE;
		this.questionItemClickListener = (Function1) EmptyQuestionItemAction.INSTANCE;
		this.answeredQuestionIds = new LinkedHashSet();
	}

	/**
	 * Replaces the list with l, carrying over the question-list flags. Example: the current list
	 * holds a qlist chat with id 7 whose question is flagged, and l brings a new qlist chat with
	 * id 7 whose question is unflagged. After the call, the new chat's question is flagged.
	 */
	public final void submitChats(List<FeedbackChat> l) {
		Iterator chatIterator = chats.iterator();

		while(true) {
			FeedbackChat it;
			do {
				// Once the scan of the current chats is done, flags are restored on l before it is
				// swapped in. The whole list is then redrawn.
				if (!chatIterator.hasNext()) {
					Iterator newChatIterator = l.iterator();

					while(newChatIterator.hasNext()) {
						FeedbackChat newChat = (FeedbackChat)newChatIterator.next();
						this.restoreQuestionState(newChat);
					}

					// l must not be chats itself, because clearing first would then leave the list
					// empty.
					this.chats.clear();
					this.chats.addAll(l);
					this.notifyDataSetChanged();
					return;
				}

				it = (FeedbackChat)chatIterator.next();
			} while(!Intrinsics.areEqual(it.contentType, "qlist"));

			// Only qlist chats reach this point. A null question counts as unflagged.
			FeedbackChat.QuestionInfo question = it.question;
			boolean flagged;
			if (question != null) {
				if (question.transientFlag) {
					flagged = true;
				} else {
					flagged = false;
				}
			} else {
				flagged = false;
			}

			if (flagged) {
			  answeredQuestionIds.add(it.id);
			}
		}
	}

	// Sets the flag again on question lists whose id was remembered before the refresh.
	public final void restoreQuestionState(FeedbackChat chat) {
		// Chats of other content types are not changed. A remembered id whose question is null is
		// skipped.
		if (Intrinsics.areEqual(chat.contentType, "qlist") && answeredQuestionIds.contains(chat.id)) {
			FeedbackChat.QuestionInfo question = chat.question;
			if (question != null) {
				question.transientFlag = true;
			}
		}
	}

	/**
	 * Returns 0 for the header position and otherwise a layout resource id, which
	 * onCreateViewHolder switches on. Example: with three chats getItemCount is 4, so position 3
	 * is the header and positions 0 to 2 are chats.
	 */
	@Override
	public final int getItemViewType(int position) {
		int result;
		// The position after the last chat holds the load-more header.
		if (position == this.getItemCount() - 1) {
			result = 0;
		} else {
			FeedbackChat chat = (FeedbackChat)this.chats.get(position);
			// qlist is tested before role, so a question list always shows as a question row,
			// whatever its role.
			if (Intrinsics.areEqual(chat.contentType, "qlist")) {
				result = R.layout.item_feedback_question;
			} else if (Intrinsics.areEqual(chat.role, "admin")) {
				result = R.layout.item_feedback_chat;
			} else if (Intrinsics.areEqual(chat.role, "user")) {
				result = R.layout.item_feedback_chat_mine;
			} else {
				result = R.layout.item_feedback_chat; // any other role reads as the support side (type 0 is the single header)
			}
		}

		return result;
	}

	/**
	 * Fills a row from chats.get(position) by the type of its binding. The header row is left
	 * untouched. Each branch reads createdAt as UTC in the pattern yyyy-MM-dd HH:mm:ss and shows
	 * it in the device's default zone. Example: a time of 10:00:00 in createdAt shows as 12:00:00
	 * on a device two hours ahead of UTC.
	 */
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder.getItemViewType() != 0) {
			FeedbackChat value = this.chats.get(position);
			String formattedTime;
			if (holder instanceof BasicViewHolder) {
				ViewBinding holderBinding = ((BasicViewHolder)holder).binding;
				if (holderBinding instanceof QuestionBinding) {
					QuestionBinding binding = (QuestionBinding)holderBinding;

					try {
						// Only the parsing formatter is set to UTC. The formatting one keeps the
						// default zone, and that difference is what converts the time.
						DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
						Date date = dateFormat.parse(value.createdAt);
						formattedTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(date);
					} catch (Exception e) {
						formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
					}

					binding.tvQuestionTime.setText(formattedTime);
					FeedbackChat.QuestionInfo question = value.question;
					if (question != null) {
						// With a null question, bindQuestion is skipped and the layout is not
						// updated for this chat.
						binding.questionLayout.bindQuestion(question);
					}

					// The forwarder reads questionItemClickListener at tap time, so a listener set
					// after binding still applies.
					binding.questionLayout.setClickListener(new QuestionItemClickForwarder(this));
				} else if (holderBinding instanceof AdminChatBinding) {
					AdminChatBinding binding = (AdminChatBinding)holderBinding;

					try {
						DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
						Date date = dateFormat.parse(value.createdAt);
						formattedTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(date);
					} catch (Exception e) {
						formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
					}

					binding.tvAdminTime.setText(formattedTime);
					ImageView ivAdmin = binding.ivAdmin;
					// 8 is View.GONE and 0 is View.VISIBLE. The image shows only for contentType
					// image and the text only otherwise, so exactly one of them is visible.
					ivAdmin.setVisibility(Intrinsics.areEqual(value.contentType, "image") ^ true ? 8 : 0);
					TextView tvAdminMessage = binding.tvAdminMessage;
					tvAdminMessage.setVisibility(Intrinsics.areEqual(value.contentType, "image") ? 8 : 0);
					if (Intrinsics.areEqual(value.contentType, "image")) {
						// If the load fails, Glide puts ic_image_load_failed into ivAdmin.
						Glide.with(binding.rootView.getContext()).load(value.content).error(R.drawable.ic_image_load_failed).into(binding.ivAdmin);
					} else {
						tvAdminMessage = binding.tvAdminMessage;
						DialogUtils.setTextContent(tvAdminMessage, value.content);
					}

					ImageView imageTarget = binding.ivAdmin;
					// Each bind gets its own click-time holder, so the debounce counts per bound
					// row and starts again when a row is recycled.
					Ref.LongRef lastClickTime = new Ref.LongRef();
					imageTarget.setOnClickListener(new AdminChatClickListener(lastClickTime, this, binding, value));
				} else if (holderBinding instanceof MineChatBinding) {
					// Same handling as the support-side branch, using the user's own views and
					// MineChatClickListener.
					MineChatBinding binding = (MineChatBinding)holderBinding;

					try {
						DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
						Date date = dateFormat.parse(value.createdAt);
						formattedTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(date);
					} catch (Exception e) {
						formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
					}

					binding.tvMineTime.setText(formattedTime);
					ImageView ivMine = binding.ivMine;
					ivMine.setVisibility(Intrinsics.areEqual(value.contentType, "image") ^ true ? 8 : 0);
					TextView tvMineMessage = binding.tvMineMessage;
					tvMineMessage.setVisibility(Intrinsics.areEqual(value.contentType, "image") ? 8 : 0);
					if (Intrinsics.areEqual(value.contentType, "image")) {
						Glide.with(binding.rootView.getContext()).load(value.content).error(R.drawable.ic_image_load_failed).into(binding.ivMine);
					} else {
						tvMineMessage = binding.tvMineMessage;
						DialogUtils.setTextContent(tvMineMessage, value.content);
					}

					ImageView imageTarget = binding.ivMine;
					Ref.LongRef lastClickTime = new Ref.LongRef();
					imageTarget.setOnClickListener(new MineChatClickListener(lastClickTime, this, binding, value));
				}
			}

			// Asks for a new layout pass of the row, since its text, visibility or image may have
			// changed.
			holder.itemView.requestLayout();
		}

	}

	/**
	 * Builds the holder for a type from getItemViewType: type 0 wraps headerView, and each layout
	 * id is inflated and bound by hand. missingId tracks the child being looked up, so the thrown
	 * NullPointerException names the first id found missing. ivAdminAvatar, ivAvatar, btnMore,
	 * ivQuestion, recycler and tvMore are only checked for presence and are not kept in the
	 * binding.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		if (viewType == 0) {
			viewHolder = new FeedbackChatAdapter.HeaderViewHolder(this.headerView);
		} else {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			ViewBinding binding;
			switch(viewType) {
			case R.layout.item_feedback_chat: {
				// attachToRoot is false because the RecyclerView attaches the row itself, while
				// the parent still supplies its layout params.
				View view = inflater.inflate(R.layout.item_feedback_chat, parent, false);
				int missingId = R.id.ivAdmin;
				ImageView ivAdmin = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAdmin);
				if (ivAdmin != null) {
					missingId = R.id.ivAdminAvatar;
					if (ViewBindings.findChildViewById(view, R.id.ivAdminAvatar) != null) {
						missingId = R.id.tvAdminMessage;
						TextView tvAdminMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvAdminMessage);
						if (tvAdminMessage != null) {
							missingId = R.id.tvAdminTime;
							TextView tvAdminTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvAdminTime);
							if (tvAdminTime != null) {
								View rootView = view;
								binding = new AdminChatBinding(rootView, ivAdmin, tvAdminMessage, tvAdminTime);
								break;
							}
						}
					}
				}

				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			case R.layout.item_feedback_chat_mine: {
				View view = inflater.inflate(R.layout.item_feedback_chat_mine, parent, false);
				int missingId = R.id.ivAvatar;
				if (ViewBindings.findChildViewById(view, R.id.ivAvatar) != null) {
					missingId = R.id.ivMine;
					ImageView ivMine = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMine);
					if (ivMine != null) {
						missingId = R.id.tvMineMessage;
						TextView tvMineMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMineMessage);
						if (tvMineMessage != null) {
							missingId = R.id.tvMineTime;
							TextView tvMineTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvMineTime);
							if (tvMineTime != null) {
								View rootView = view;
								binding = new MineChatBinding(rootView, ivMine, tvMineMessage, tvMineTime);
								break;
							}
						}
					}
				}

				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			case R.layout.item_feedback_question: {
				View view = inflater.inflate(R.layout.item_feedback_question, parent, false);
				int missingId = R.id.btnMore;
				if (ViewBindings.findChildViewById(view, R.id.btnMore) != null) {
					missingId = R.id.ivQuestion;
					if (ViewBindings.findChildViewById(view, R.id.ivQuestion) != null) {
						missingId = R.id.questionLayout;
						QuestionLayout questionLayout = (QuestionLayout) ViewBindings.findChildViewById(view, R.id.questionLayout);
						if (questionLayout != null) {
							missingId = R.id.recycler;
							if (ViewBindings.findChildViewById(view, R.id.recycler) != null) {
								missingId = R.id.tvMore;
								if (ViewBindings.findChildViewById(view, R.id.tvMore) != null) {
									missingId = R.id.tvQuestionTime;
									TextView tvQuestionTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvQuestionTime);
									if (tvQuestionTime != null) {
										View rootView = view;
										binding = new QuestionBinding(rootView, questionLayout, tvQuestionTime);
										break;
									}
								}
							}
						}
					}
				}

				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			default:
				// Reached by any view type that getItemViewType does not return.
				throw new IllegalStateException("unknown viewType");
			}

			viewHolder = new BasicViewHolder(binding);
		}

		return viewHolder;
	}

	/**
	 * An empty list gives 0, so no header row appears. Otherwise one extra position is added for
	 * the header. Example: two chats give 3 items, with the header at position 2.
	 */
	@Override
	public final int getItemCount() {
		int count;
		if (this.chats.isEmpty()) {
			count = 0;
		} else {
			count = this.chats.size() + 1;
		}

		return count;
	}

	/**
	 * No-op default for questionItemClickListener, kept as one shared static instance.
	 */
	public static final class EmptyQuestionItemAction extends Lambda<Unit> implements Function1<FeedbackChat.QuestionItem, Unit> {
		public static final EmptyQuestionItemAction INSTANCE = new EmptyQuestionItemAction();

		public EmptyQuestionItemAction() {
			super(1);
		}

		@Override
		public final Unit invoke(FeedbackChat.QuestionItem it) {
			return Unit.INSTANCE;
		}
	}

	/**
	 * No-op default for chatClickListener, kept as one shared static instance.
	 */
	public static final class EmptyChatClickAction extends Lambda<Unit> implements Function2<View, FeedbackChat, Unit> {
		public static final EmptyChatClickAction INSTANCE = new EmptyChatClickAction();

		public EmptyChatClickAction() {
			super(2);
		}

		@Override
		public final Unit invoke(View view, FeedbackChat chat) {
			return Unit.INSTANCE;
		}
	}

	/**
	 * Wraps the adapter's headerView, which getItemViewType places only at the last position.
	 */
	public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(LoadMoreView headerView) {
			super(headerView);
		}
	}
}
