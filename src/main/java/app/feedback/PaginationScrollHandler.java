/*
 * Reacts to integer events for the chat list. Only the value 4 subscribes the chat service view
 * model with a new ChatBinderSetup and false; every other value is ignored.
 */
package app.feedback;

import app.model.async.SettingSyncViewModel;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaginationScrollHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final OnlineFeedbackActivity activity;

    public PaginationScrollHandler(OnlineFeedbackActivity onlineFeedbackActivity) {
        super(1);
        this.activity = onlineFeedbackActivity;
    }

    @Override
    public final Unit invoke(Integer num) {
        // A null Integer fails here on unboxing.
        if (num.intValue() == 4) {
            ((SettingSyncViewModel) this.activity.chatService.getValue()).subscribe(new ChatBinderSetup(this.activity), false);
        }
        return Unit.INSTANCE;
    }
}
