/*
 * Runs after an auth code is sent from SendAuthCodeFragment. It hides the progress dialog, picks
 * an email or phone confirmation message and opens a VerifyAuthCodeFragment for the entered
 * account in the activity's frame container. The account is read from the binding now, so the
 * field must still hold what was submitted.
 */
package com.welbeno.plex.ui.password;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.welbeno.plex.R;

import databinding.SendAuthCodeBinding;
import util.DialogUtils;
import widget.EditTextUtils;

final class SendAuthCodeSentCallback extends Lambda<Unit> implements Function1<String, Unit> {
  private final SendAuthCodeFragment fragment;

  SendAuthCodeSentCallback(SendAuthCodeFragment sendAuthCodeFragment) {
    super(1);
    this.fragment = sendAuthCodeFragment;
  }

  @Override
  public Unit invoke(String it) {
    Intrinsics.checkNotNullParameter(it, "it");
    fragment.getProgressDialog().display(false);
    // isEmailMode decides both this message and the mode flag passed to the next screen; for
    // example, true shows the email-sent text and opens verification in email mode.
    DialogUtils.showMessageRes(fragment, fragment.isEmailMode() ?
      R.string.email_send : R.string.phone_auth_code_send);
    // The account text goes to the next screen exactly as EditTextUtils.getText returns it; this
    // callback trims nothing itself.
    VerifyAuthCodeFragment fragment1 = VerifyAuthCodeFragment.FragmentFactory
      .newInstance(EditTextUtils.getText(((SendAuthCodeBinding)fragment.getBinding()).account), fragment.isEmailMode());
    FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // replace removes the fragment now in the frame, and commit is asynchronous and throws once
    // the activity state is saved.
    transaction.replace(R.id.frame, fragment1, null);
    transaction.commit();
    return Unit.INSTANCE;
  }
}
