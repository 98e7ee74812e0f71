/*
 * Holds the suspended state of a UserViewModel load. invokeSuspend stores the resumed value and
 * sets the sign bit on stateLabel. It then calls UserViewModel.loadUserInfo again with the owner,
 * a null second argument and this object as the continuation.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.evnozo.core.app.model.UserModel",
        f = "UserModel.kt",
        l = {85, 88, 88},
        m = "ifCache"
)
public final class IfCacheContinuation extends ContinuationImpl {
    public Object suspendResult;
    public final UserViewModel owner;
    // With a label of 2, the OR in invokeSuspend leaves -2147483646, which keeps the low bits
    // while setting the top bit.
    public int stateLabel;
    public UserViewModel userModel;
    public ModelBinder binder;

    public IfCacheContinuation(UserViewModel owner, Continuation<? super IfCacheContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.suspendResult = $result;
        // Sign bit marks the state machine as resumed
        this.stateLabel |= -2147483648;
        // Returns whatever loadUserInfo returns as the outcome of this resumed step.
        return UserViewModel.loadUserInfo(this.owner, null, this);
    }
}
