/*
 * Coroutine body that starts the ConnectionView animation. It cancels any running set, sets
 * counter to 2, calls updateAnimations with false, then plays fadeInAnimator followed by
 * pulseAnimator as one new AnimatorSet. create builds a fresh instance bound to the same view, and
 * invoke creates one and runs it at once. The body has no suspension point, so it finishes in one
 * call and returns Unit.
 */
package app.widget.helpers;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.evnozo.core.widget.ConnectionView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.evnozo.core.widget.ConnectionView$start$1", f = "ConnectionView.kt", l = {}, m = "invokeSuspend")
public final class StartConnectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectionView connectionView;

    public StartConnectionContinuation(ConnectionView connectionView, Continuation<? super StartConnectionContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.connectionView = connectionView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartConnectionContinuation(this.connectionView, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartConnectionContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption value is rethrown here, before any view state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        AnimatorSet animatorSet = this.connectionView.animatorSet;
        if (animatorSet != null) {
            // Cancelling comes first. Cancelling ends the old set, and an end listener such as
            // ResetStateAnimatorListener zeroes counter, so setting 2 afterwards keeps the new
            // value.
            animatorSet.cancel();
        }
        ConnectionView connectionView = this.connectionView;
        connectionView.counter = 2;
        ConnectionView.updateAnimations(connectionView, false);
        AnimatorSet animatorSet2 = new AnimatorSet();
        // playSequentially starts pulseAnimator only after fadeInAnimator ends.
        animatorSet2.playSequentially(new Animator[]{this.connectionView.fadeInAnimator, this.connectionView.pulseAnimator});
        this.connectionView.playAnimatorSet(animatorSet2);
        return Unit.INSTANCE;
    }
}
