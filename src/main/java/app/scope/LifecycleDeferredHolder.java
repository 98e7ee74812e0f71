/*
 * Pairs a lifecycle coroutine scope with a Job slot that starts out null; a null scope is rejected
 * on construction.
 */
package app.scope;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class LifecycleDeferredHolder {

    public final CoroutineScope scope;
    public Job job;

    public LifecycleDeferredHolder(LifecycleCoroutineScopeImpl scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
    }
}
