/*
 * Callback that takes an entered verification code and asks the fragment's AuthCodeModel to change
 * the phone to the country code and number captured at construction, passing the fragment's binder
 * along.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.PhoneModificationFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.model.async.AuthCodeModel;

public final class PhoneModificationCallback extends Lambda implements Function1 {
    public PhoneModificationCallback(PhoneModificationFragment fragment, String countryCode, String phone) {
        super(1);
        this.getIt = fragment;
        this.countryCode = countryCode;
        this.phone = phone;
    }

    public final PhoneModificationFragment getIt;
    public final String countryCode;
    public final String phone;

    public final Object invoke(Object obj) {
        String it = (String)obj;

        // A null code throws here, before the model is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        PhoneModificationFragment fragment = this.getIt;
        // The cast fails if accountService yields anything other than an AuthCodeModel.
        AuthCodeModel authCodeModel = (AuthCodeModel) fragment.accountService.getValue();
        authCodeModel.changePhone(countryCode, phone, it, fragment.binder);

        return Unit.INSTANCE;
    }
}
