/*
 * Holds the views of the three feedback chat rows. Unlike the inflating bindings, these take views
 * already found through their constructors and do no lookup, so nothing here checks that the views
 * belong to rootView.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.welbeno.plex.widget.QuestionLayout

// The chat rows of FeedbackChatAdapter (item_feedback_chat, item_feedback_chat_mine, item_feedback_question); the adapter
// finds the views itself.

class AdminChatBinding(@JvmField val rootView: View, @JvmField val ivAdmin: ImageView, @JvmField val tvAdminMessage: TextView,
                       @JvmField val tvAdminTime: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}

class MineChatBinding(@JvmField val rootView: View, @JvmField val ivMine: ImageView, @JvmField val tvMineMessage: TextView,
                      @JvmField val tvMineTime: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * The question row keeps its QuestionLayout and a time label; it has no avatar view.
 */
class QuestionBinding(@JvmField val rootView: View, @JvmField val questionLayout: QuestionLayout, @JvmField val tvQuestionTime: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}
