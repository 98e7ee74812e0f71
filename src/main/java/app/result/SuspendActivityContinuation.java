/*
 * Saves the state of the suspending suspendActivity call across its suspension point. When
 * resumed, it stores the incoming result, flags itself as resuming, and calls the function again
 * with itself.
 */
package app.result;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evnozo.core.app.result.ActivityResultHelper", f = "ActivityResultHelper.kt", l = {30}, m = "suspendActivity")
public final class SuspendActivityContinuation extends ContinuationImpl {
    // Value or failure delivered when the coroutine resumes.
    public Object result;
    // The high bit is the resume flag. Lower bits hold the call's state.
    public int stateFlags;
    public String name;
    public ActivityResultHelper owner;
    public final ActivityResultHelper helper;

    public SuspendActivityContinuation(ActivityResultHelper activityResultHelper, Continuation<? super SuspendActivityContinuation> continuation) {
        super((Continuation) continuation);
        this.helper = activityResultHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        this.stateFlags |= Integer.MIN_VALUE;
        // The null arguments are passed because the call receives this continuation, which carries
        // the saved state.
        return this.helper.suspendActivity(null, null, this);
    }
}
