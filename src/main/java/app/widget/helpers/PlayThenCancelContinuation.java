/*
 * Holds the state of ConnectionView.playThenCancel across a suspension: the animatorSet in use,
 * the resumed result and the label that counts suspension points. On resumption invokeSuspend
 * stores the value and calls playThenCancel again, passing this object as the continuation.
 */
package app.widget.helpers;

import android.animation.AnimatorSet;

import com.evnozo.core.widget.ConnectionView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evnozo.core.widget.ConnectionView", f = "ConnectionView.kt", l = {331}, m = "playThenCancel")
public final class PlayThenCancelContinuation extends ContinuationImpl {
    public AnimatorSet animatorSet;
    public final ConnectionView connectionView;
    public Object result;
    public int label;

    public PlayThenCancelContinuation(ConnectionView connectionView, Continuation<? super PlayThenCancelContinuation> continuation) {
        super((Continuation) continuation);
        this.connectionView = connectionView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value so playThenCancel can read it once it is re-entered.
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return ConnectionView.playThenCancel(this.connectionView, null, 0L, this);
    }
}
