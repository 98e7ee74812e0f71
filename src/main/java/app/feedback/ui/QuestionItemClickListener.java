/*
 * Click handler for one question entry. It debounces taps through a shared timestamp, then marks
 * the item as clicked, switches its text to the textSoft color and passes the item to the layout's
 * onQuestionClick function.
 */
package app.feedback.ui;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Ref.LongRef;

import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.R;
import com.welbeno.plex.widget.QuestionLayout;
import com.welbeno.plex.widget.QuestionLayout.QuestionItemCallback;

import androidx.core.content.ContextCompat;

public final class QuestionItemClickListener implements View.OnClickListener {

    /**
     * Holds the time of the last accepted click in milliseconds. Every listener built with the
     * same LongRef reads and writes this one value, so they are debounced together.
     */
    public final
    LongRef $clickGate;
    public final
    FeedbackChat.QuestionItem $item;
    public final
    TextView textView;
    public final
    QuestionItemCallback callback;
    public final
    QuestionLayout questionLayout;

    public QuestionItemClickListener(LongRef longRef, FeedbackChat.QuestionItem item, TextView textView, QuestionItemCallback questionItemCallback, QuestionLayout questionLayout) {
        this.$clickGate = longRef;
        this.$item = item;
        this.textView = textView;
        this.callback = questionItemCallback;
        this.questionLayout = questionLayout;
    }

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        long lastClick = this.$clickGate.element;
        // 300 毫秒内的重复点击被忽略
        if (now - lastClick >= 300) {
            // The time is stamped before the callback runs. For example, a tap at 1000 ms after
            // one accepted at 800 ms gives 200, which is under 300, so it is dropped.
            this.$clickGate.element = now;
            this.$item.clicked = true;
            this.textView.setTextColor(ContextCompat.getColor(this.callback.layout.getContext(), R.color.textSoft));
            this.questionLayout.onQuestionClick.invoke(this.$item);
        }
    }
}
