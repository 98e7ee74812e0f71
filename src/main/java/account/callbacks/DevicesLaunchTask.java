/*
 * Coroutine body that opens the devices screen through the activity's finishLauncher and then logs
 * a click_device event. invoke builds a fresh instance via create and runs invokeSuspend on it at
 * once, so each run starts from the stored activity. The body has no suspending calls and finishes
 * in a single pass.
 */
package account.callbacks;

import android.content.Context;
import android.content.Intent;

import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.device.DevicesActivity;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$initView$3", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class DevicesLaunchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The work below proceeds only if this call returns normally for the resumed result.
        CoroutineUtils.throwOnFailure(obj);
        ActivityResultLauncher<Intent> activityResultLauncher = this.activity.finishLauncher;
        AccountActivity accountActivity = this.activity;
        activityResultLauncher.launch(new Intent((Context) accountActivity, DevicesActivity.class));
        // Logged after launch returns, so the event is recorded only when launch does not throw.
        this.activity.getEventTracker().getEventLogger().logEvent(null, "click_device");
        return Unit.INSTANCE;
    }

    public DevicesLaunchTask(AccountActivity accountActivity, Continuation<? super DevicesLaunchTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = accountActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies only the activity; the passed obj is ignored.
        return (Continuation<Unit>) (Continuation) new DevicesLaunchTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DevicesLaunchTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
