/*
 * Runs the bypass row of the app manager screen as a coroutine body. If the bypass switch is
 * already on, it is turned off at once. If it is off, a confirmation dialog is shown, and only the
 * dialog's confirm button turns it on. The body never stores a setting itself: it only changes the
 * switch, and storing is left to whatever checked-change listener the switch carries. The binding
 * and activity are fixed at construction and copied into every new instance that create builds.
 */
package app.ui.listeners;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.CommonDialog;
import com.welbeno.plex.ui.setting.AppManagerActivity;

import databinding.AppManagerBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.welbeno.plex.ui.setting.AppManagerActivity$initView$1$3",
        f = "AppManagerActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AppManagerBypassTipDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // The binding's bypassSwitch is both read and set, and the confirm callback below captures
    // this binding as well.
    public final AppManagerBinding binding;

    public final AppManagerActivity activity;

    public AppManagerBypassTipDialogTask(
            final AppManagerBinding binding,
            final AppManagerActivity activity,
            final Continuation<? super AppManagerBypassTipDialogTask> continuation
    )
    {
        // Arity 2 matches Function2, which takes the coroutine scope and the completion
        // continuation.
        super(2, (Continuation) continuation);
        this.binding = binding;
        this.activity = activity;
    }

    // Builds a new instance for each launch with the same binding and activity, so nothing carries
    // over from an earlier run; the scope value passed in is not stored.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AppManagerBypassTipDialogTask(
                this.binding,
                this.activity,
                (Continuation) completion
        );
    }

    // The launcher calls this. The first argument is cast to CoroutineScope, so any other type
    // throws ClassCastException; a fresh instance is built and its body runs once with Unit.
    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AppManagerBypassTipDialogTask) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(
                Unit.INSTANCE
        );
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the incoming value is a failure result. There is no suspension point, so the
        // whole body runs in one pass.
        ResultKt.throwOnFailure(value);
        // On means the user wants bypass off, which needs no confirmation; only turning it on goes
        // through the dialog.
        if (Boolean.valueOf(this.binding.bypassSwitch.isChecked()).equals(
                Boxing.boxBoolean(
                        true
                )
        ))
        {
            this.binding.bypassSwitch.setChecked(
                    false
            );
        } else {
            // ask for confirmation before switching bypass mode on
            CommonDialog dialog = new CommonDialog(this.activity);
            CommonDialog.setMessage(
                    dialog,
                    R.string.bypass_mode_tip_info,
                    null,
                    2
            );
            // Cancel does nothing, so the switch stays off.
            dialog.setSecondButton(
                    R.string.alert_button_cancel,
                    CommonDialog.emptyAction
            );
            dialog.setFirstButton(
                    R.string.ensure,
                    new Function0() {

                        @Override
                        public Object invoke() {
                            // Reached only after the user confirms. setChecked fires the switch's
                            // checked-change listener only when the state actually changes, here
                            // from off to on.
                            binding.bypassSwitch.setChecked(
                                    true
                            );
                            return Unit.INSTANCE;
                        }
                    }
            );
            dialog.show();
        }

        // Returns as soon as the dialog is shown, so the coroutine ends before the user answers
        // and the dialog callbacks outlive it.
        return Unit.INSTANCE;
    }
}
