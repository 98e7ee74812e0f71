/*
 * Pairs a lifecycle coroutine scope with a replaceable Job and an optional callback that takes an
 * Integer; the constructor rejects a null scope.
 */
package app.scope;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CallbackJobHolder {

    public final CoroutineScope scope;
    public Job job;
    public Function1<? super Integer, Unit> onValueChanged;

    public CallbackJobHolder(LifecycleCoroutineScopeImpl scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
    }
}
