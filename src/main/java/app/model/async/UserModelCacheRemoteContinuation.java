/*
 * Holds the suspended state of UserViewModel.cacheRemote: the binders, the models and label are
 * kept here between suspensions, and invokeSuspend stores the resumed result and calls cacheRemote
 * again with this object as its continuation.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.internal.DebugMetadata;
import coroutines.Continuation;

@DebugMetadata(
        c = "com.evnozo.core.app.model.UserModel",
        f = "UserModel.kt",
        l = {109, 118, 118},
        m = "cacheRemote"
)
public final class UserModelCacheRemoteContinuation extends ContinuationImpl {

    public ModelBinder binder;
    public ModelBinder remoteBinder;
    public UserViewModel model;
    public UserViewModel userModel;
    public int label;

    public Object result;
    public int flags;

    public final UserViewModel outer;

    public UserModelCacheRemoteContinuation(UserViewModel outer, Continuation<? super UserModelCacheRemoteContinuation> completion) {
        super((Continuation) completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // Sets the sign bit of flags before re-entering, so cacheRemote can tell this object apart
        // from a new call; 0 and null stand in for its other arguments.
        this.flags |= Integer.MIN_VALUE;
        return UserViewModel.cacheRemote(this.outer, 0, null, this);
    }

}
