/*
 * Zero-argument function that, each time it is invoked, looks up the view with id btnMore inside
 * the given QuestionLayout and returns it, which is null if the layout holds no such view.
 */
package app.feedback.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.welbeno.plex.R;
import com.welbeno.plex.widget.QuestionLayout;

/**
 * <p>描述：查找更多按钮</p>
 */
public final class MoreButtonLookup extends Lambda implements Function0 {
    public final QuestionLayout layout;

    public MoreButtonLookup(QuestionLayout questionLayout) {
        super(0);
        layout = questionLayout;
    }

    @Override
    public final Object invoke() {
        return this.layout.findViewById(R.id.btnMore);
    }
}
