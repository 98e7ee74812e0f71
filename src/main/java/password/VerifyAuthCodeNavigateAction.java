/*
 * Runs when verification returns a VerifyAuthCode. It hides the progress dialog, creates a
 * ResetPasswordFragment that carries the account and the returned token as arguments, and swaps it
 * into the activity's frame container.
 */
package password;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evnozo.core.repository.entity.VerifyAuthCode;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.password.ResetPasswordFragment;
import com.welbeno.plex.ui.password.VerifyAuthCodeFragment;
import kotlin.Unit;

public final class VerifyAuthCodeNavigateAction extends Lambda implements Function1 {
    public final /* synthetic */ VerifyAuthCodeFragment fragment;

    public VerifyAuthCodeNavigateAction(VerifyAuthCodeFragment verifyAuthCodeFragment) {
        super(1);
        this.fragment = verifyAuthCodeFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        VerifyAuthCode verifyAuthCode = (VerifyAuthCode) obj;
        Intrinsics.checkNotNullParameter(verifyAuthCode, "it");
        // The dialog is hidden first because this screen is about to be replaced.
        this.fragment.getProgressDialog().display(false);
        Fragment newInstance = new ResetPasswordFragment();
        String account = this.fragment.getAccount();
        String token = verifyAuthCode.getToken();
        // Both values must be non-null, so a null account or token throws before the new fragment
        // gets any arguments.
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(token, "token");
        Bundle bundle = new Bundle();
        // The account and token are stored under the keys "account" and "token" and attached with
        // setArguments before the transaction runs.
        bundle.putString("account", account);
        bundle.putString("token", token);
        newInstance.setArguments(bundle);
        // requireActivity() throws if the fragment is not attached to an activity at this point.
        FragmentManager supportFragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        // replace removes any fragment already in R.id.frame and adds the reset fragment. With no
        // addToBackStack call, the back button does not return to verification.
        backStackRecord.replace(R.id.frame, newInstance, null);
        // commit() schedules the transaction asynchronously and throws if the activity has already
        // saved its state.
        backStackRecord.commit();
        return Unit.INSTANCE;
    }
}
