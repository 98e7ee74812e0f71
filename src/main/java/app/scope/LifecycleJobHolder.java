/*
 * Has the same shape as LifecycleDeferredHolder but takes any LifecycleCoroutineScope: a scope
 * plus a Job slot that starts out null.
 */
package app.scope;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class LifecycleJobHolder {

    public final CoroutineScope scope;
    public Job job;

    public LifecycleJobHolder(LifecycleCoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
    }
}
