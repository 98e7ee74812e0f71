/*
 * Submits an entered code for a phone change. Given the string, it gets the AuthCodeModel from the
 * fragment's accountService and calls changePhone. The call passes the two stored labels, the
 * code, and the stored callback that configures the request's ModelBinder.
 */
package account.callbacks;

import app.model.async.AuthCodeModel;
import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.account.ModificationVerifyAuthCodeFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangeFieldSubmit extends Lambda implements Function1 {
    public final ModificationVerifyAuthCodeFragment fragment;
    /**
     * getFirst and getSecond are passed in that order as the first two arguments of changePhone,
     * ahead of the entered code.
     */
    public final Pair<String, String> labels;
    public final Function1<ModelBinder<String>, Unit> callback;

    public ChangeFieldSubmit(ModificationVerifyAuthCodeFragment modificationVerifyAuthCodeFragment, Pair appConfigPair, Function1 function1) {
        super(1);
        fragment = modificationVerifyAuthCodeFragment;
        labels = appConfigPair;
        callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        ((AuthCodeModel) fragment.accountService.getValue()).changePhone(labels.getFirst(), labels.getSecond(), it, callback);
        return Unit.INSTANCE;
    }
}
