/*
 * Click handler that applies the same 300 ms debounce on a shared timestamp, then resets the
 * QuestionLayout and shows its current question info again.
 */
package app.feedback.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;

import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.widget.QuestionLayout;

public final class QuestionLayoutClickListener implements View.OnClickListener {

    public final LongRef $clickGate;

    public final QuestionLayout layout;

    public QuestionLayoutClickListener(LongRef longRef, QuestionLayout questionLayout) {
        this.$clickGate = longRef;
        this.layout = questionLayout;
    }

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        long lastClick = this.$clickGate.element;
        // 300 毫秒内的重复点击被忽略
        if (now - lastClick >= 300) {
            this.$clickGate.element = now;
            // reset runs before showInfo, so the info is drawn onto the layout's reset state.
            this.layout.reset();
            QuestionLayout questionLayout = this.layout;
            FeedbackChat.QuestionInfo info = questionLayout.info;
            // If info is null, the else branch ends in a throw and nothing is shown.
            if (info != null) {
                questionLayout.showInfo(info);
            } else {
                Intrinsics.m("info");
                throw null;
            }
        }
    }
}
