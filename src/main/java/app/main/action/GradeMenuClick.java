/*
 * Handles the grade menu entry as a coroutine body that finishes in one call. It closes the
 * drawer, shows the renewal prompt by passing the fragment to its own showRenewalPrompt, and logs
 * a click_menu_grade event. create copies the fragment into a new instance for each launch, and
 * invoke runs that instance immediately with Unit.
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

@DebugMetadata(c = "com.welbeno.plex.ui.main.MainFragment$initMenu$6", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
public final class GradeMenuClick extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;

    public GradeMenuClick(MainFragment mainFragment, Continuation<? super GradeMenuClick> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The drawer is closed before the prompt appears, so the prompt is not drawn behind it.
        MainFragment.closeDrawer(this.fragment);
        this.fragment.showRenewalPrompt(this.fragment);
        // Logging comes last, so an exception in either step above skips the event.
        this.fragment.getService().getEventLogger().logEvent(null, "click_menu_grade");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // obj is ignored; only the fragment is carried over to the new instance.
        return (Continuation<Unit>) (Continuation) new GradeMenuClick(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Creates a fresh instance and runs its body immediately with Unit as the resumed value.
        return ((GradeMenuClick) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
