/*
 * Handles the feedback menu entry as a coroutine body that completes in one call. It opens the
 * feedback screen and then logs a click_menu_feedback event through the fragment's service. create
 * makes a new instance for each launch with the same fragment, and invoke runs it immediately with
 * Unit as the resumed value.
 */
package app.main.action;

import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function2;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.welbeno.plex.ui.main.MainFragment$initMenu$7", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
public final class FeedbackMenuClick extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;

    public FeedbackMenuClick(MainFragment mainFragment, Continuation<? super FeedbackMenuClick> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        MainFragment.openFeedback(this.fragment);
        // The event is logged only after openFeedback returns, so an exception thrown there skips
        // logging.
        this.fragment.getService().getEventLogger().logEvent(null, "click_menu_feedback");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the captured fragment is carried over; obj is ignored.
        return (Continuation<Unit>) (Continuation) new FeedbackMenuClick(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a fresh copy and runs its body at once.
        return ((FeedbackMenuClick) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
