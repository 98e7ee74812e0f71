/*
 * Serves as the saved frame for a suspending load on a SubscriptionModel. When resumed, it records
 * the result, flags its label and re-enters SubscriptionModel.loadCachedDevices with itself as the
 * continuation.
 */
package app.model.async;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.evnozo.core.app.model.ChannelGroupModel",
        f = "ChannelGroupModel.kt",
        l = {62},
        m = "loadFromLocal"
)
public final class ChannelGroupLoadContinuation extends ContinuationImpl {
    public Object suspendResult;
    public final SubscriptionModel owner;
    // The resume label; after invokeSuspend ORs in the sign bit, a label of 1 reads as
    // -2147483647.
    public int stateLabel;

    public ChannelGroupLoadContinuation(SubscriptionModel owner, Continuation<? super ChannelGroupLoadContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.suspendResult = $result;
        // Sign bit marks the state machine as resumed
        this.stateLabel |= -2147483648;
        // The same object goes back in as the continuation, and whatever the call returns becomes
        // the result of this step.
        return SubscriptionModel.loadCachedDevices(this.owner, this);
    }
}
