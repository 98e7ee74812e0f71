/*
 * Handles the settings menu entry as a coroutine body that completes in one call. It opens
 * SettingActivity with no extras when the fragment is added and its activity is live, then logs a
 * click_menu_settings event. The event is logged even when the guard skips the launch. create
 * copies the fragment into a new instance for each launch, and invoke runs it immediately with
 * Unit.
 */
package app.main.action;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbeno.plex.ui.main.MainFragment;
import com.welbeno.plex.ui.setting.SettingActivity;
import intents.IntentFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.util.CoroutineUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.welbeno.plex.ui.main.MainFragment$initMenu$8", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
public final class SettingsMenuClick extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;

    public SettingsMenuClick(MainFragment mainFragment, Continuation<? super SettingsMenuClick> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Fragment fragment = this.fragment;
        // An empty array, so the settings screen gets no extras.
        Pair[] extras = new Pair[0];
        Activity activity = fragment.getActivity();
        // All three checks must pass: the fragment is added, the activity is not null, and it is
        // not finishing. If any fails, nothing is started, but logging still happens below.
        if (fragment.isAdded() && activity != null && !activity.isFinishing()) {
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // Starting from the fragment keeps the launch tied to the fragment that was checked
            // above.
            fragment.startActivity(IntentFactory.createIntent(requireActivity, SettingActivity.class, extras));
        }
        // This sits outside the guard, so every click is logged, whether or not a screen opened.
        this.fragment.getService().getEventLogger().logEvent(null, "click_menu_settings");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance holds the same fragment; obj is ignored.
        return (Continuation<Unit>) (Continuation) new SettingsMenuClick(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs a fresh copy immediately with Unit as the resumed value.
        return ((SettingsMenuClick) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
