/*
 * Shows the in-app rating prompt as a coroutine body that finishes in one pass, because
 * invokeSuspend never returns anything but Unit. It first stores appraise state 2 in preferences.
 * Then, if the fragment still has an activity, it opens an AppraiseDialog whose boolean result
 * goes to AppraiseResultHandler. The fragment and callback are captured once and copied into every
 * instance that create builds.
 */
package app.main.action;

import androidx.fragment.app.FragmentActivity;

import com.welbeno.plex.ui.dialog.AppraiseDialog;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.DialogUtils;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.welbeno.plex.ui.main.MainAction$displayAppraiseAlert$1", f = "MainAction.kt", l = {}, m = "invokeSuspend")
public final class AppraiseAlertCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Passed on to AppraiseResultHandler and to every copy made by create.
    public final UpgradeCallback callback;
    public final MainFragment fragment;

    public AppraiseAlertCoroutine(MainFragment mainFragment, UpgradeCallback upgradeCallback, Continuation<? super AppraiseAlertCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = mainFragment;
        this.callback = upgradeCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The state is written before the activity check, so it is stored even when no dialog can
        // be shown.
        this.fragment.getComponent().getPreferences().setAppraiseState(2);
        MainFragment mainFragment = this.fragment;
        UpgradeCallback upgradeCallback = this.callback;
        AppraiseResultHandler resultHandler = new AppraiseResultHandler(upgradeCallback, mainFragment);
        Intrinsics.checkNotNullParameter(mainFragment, "<this>");
        // A fragment with no activity yields null here, and the prompt is then skipped without
        // error.
        FragmentActivity activity = DialogUtils.getActivityOrNull(mainFragment);
        if (activity != null) {
            AppraiseDialog appraiseDialog = new AppraiseDialog(activity);
            // The handler is attached before show, so a choice made as soon as the dialog appears
            // still reaches it.
            appraiseDialog.block = resultHandler;
            appraiseDialog.show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance holding the same fragment and callback; the incoming
        // value obj is ignored.
        return (Continuation<Unit>) (Continuation) new AppraiseAlertCoroutine(this.fragment, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body at once with Unit as the resumed value, and returns its Unit result.
        return ((AppraiseAlertCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Opens the rating page when the user liked the app, otherwise the feedback screen.
    public static final class AppraiseResultHandler extends Lambda implements Function1 {
        public final MainFragment fragment;

        public AppraiseResultHandler(UpgradeCallback upgradeCallback, MainFragment mainFragment) {
            super(1);
            this.fragment = mainFragment;
        }

        @Override
        public final Object invoke(Object obj) {
            // Unboxes the dialog result: true opens rating, false opens feedback, and a null value
            // would throw here.
            if ((Boolean) obj) {
                UpgradeCallback.Companion.openRating(this.fragment);
            } else {
                MainFragment.openFeedback(this.fragment);
            }
            return Unit.INSTANCE;
        }
    }
}
