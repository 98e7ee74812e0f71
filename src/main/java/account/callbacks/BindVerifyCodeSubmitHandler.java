/*
 * Takes a submitted code and calls bindPhone on the fragment's AuthCodeModel with a stored pair
 * and binder block, so the block's callbacks handle the request's loading, error and result.
 */
package account.callbacks;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.account.BindVerifyAuthCodeFragment;
import kotlin.Pair;
import app.model.async.AuthCodeModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindVerifyCodeSubmitHandler extends Lambda implements Function1 {
    public final BindVerifyAuthCodeFragment fragment;
    /**
     * The first element goes to bindPhone's first argument and the second to its second; e.g. a
     * pair ("44", "123") sends "44" then "123".
     */
    public final Pair<String, String> $info;
    public final Function1<ModelBinder<String>, Unit> $block;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null code throws here, before bindPhone runs.
        Intrinsics.checkNotNullParameter(str, "it");
        ((AuthCodeModel) this.fragment.bindViewModel.getValue()).bindPhone(this.$info.getFirst(), this.$info.getSecond(), str, this.$block);
        return Unit.INSTANCE;
    }

    public BindVerifyCodeSubmitHandler(BindVerifyAuthCodeFragment bindVerifyAuthCodeFragment, Pair pair, BindVerifyBinderInitAlt bindVerifyBinderInitAlt) {
        super(1);
        this.fragment = bindVerifyAuthCodeFragment;
        this.$info = pair;
        this.$block = bindVerifyBinderInitAlt;
    }
}
