/*
 * Takes a submitted code string and asks the fragment's AuthCodeModel to bind the phone number
 * captured at construction, with the fragment's binderConfigurer configuring the request's binder.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.BindPhoneFragment;
import app.model.async.AuthCodeModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindPhoneSubmitHandler extends Lambda implements Function1 {
    public final BindPhoneFragment fragment;
    public final String $rawCountryCallingCode;
    public final String $nationalNumber;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null code throws here, before bindPhone is reached.
        Intrinsics.checkNotNullParameter(str, "it");
        ((AuthCodeModel) this.fragment.accountViewModel.getValue()).bindPhone(this.$rawCountryCallingCode, this.$nationalNumber, str, this.fragment.binderConfigurer);
        return Unit.INSTANCE;
    }

    /**
     * str is the raw country calling code and str2 the national number, in the order bindPhone
     * takes them.
     */
    public BindPhoneSubmitHandler(BindPhoneFragment bindPhoneFragment, String str, String str2) {
        super(1);
        this.fragment = bindPhoneFragment;
        this.$rawCountryCallingCode = str;
        this.$nationalNumber = str2;
    }
}
