/*
 * Configures a ModelBinder by observing it with an OnlineUserInfoHandler built from the activity
 * and the force-reload flag. It sets no loading or error callbacks, so the binder keeps whatever
 * it already had.
 */
package app.feedback;

import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnlineFeedbackLoader extends Lambda<Unit> implements Function1<ModelBinder, Unit> {
    public final OnlineFeedbackActivity activity;
    /**
     * Passed unchanged to OnlineUserInfoHandler and not read anywhere else in this class.
     */
    public final boolean forceReload;

    public OnlineFeedbackLoader(OnlineFeedbackActivity activity, boolean z) {
        super(1);
        this.forceReload = z;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(ModelBinder modelBinder) {
        Intrinsics.checkNotNullParameter(modelBinder, "$this$load");
        OnlineFeedbackActivity onlineFeedbackActivity = this.activity;
        modelBinder.observe(onlineFeedbackActivity, new OnlineUserInfoHandler(onlineFeedbackActivity, this.forceReload));
        return Unit.INSTANCE;
    }
}
