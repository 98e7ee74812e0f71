/*
 * Runs after a phone auth code is sent. It hides the progress dialog, confirms the send and
 * replaces the frame container with a VerifyAuthCodeFragment for the entered number. The area code
 * and phone are read from the binding now, so those fields must still hold what was submitted.
 */
package com.welbeno.plex.ui.password;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.welbeno.plex.R;

import databinding.PhoneResetPasswordBinding;
import util.DialogUtils;

final class ResetByPhoneSentCallback extends Lambda<Unit> implements Function1<String, Unit> {
  private final ResetPasswordByPhoneFragment fragment;

  ResetByPhoneSentCallback(ResetPasswordByPhoneFragment resetPasswordByPhoneFragment) {
    super(1);
    this.fragment = resetPasswordByPhoneFragment;
  }

  @Override
  public Unit invoke(String it) {
    Intrinsics.checkNotNullParameter(it, "it");
    fragment.getProgressDialog().display(false);
    DialogUtils.showMessageRes(fragment, R.string.phone_auth_code_send);
    // Both fields are trimmed separately before being joined.
    String sub = StringsKt.trim(String.valueOf(((PhoneResetPasswordBinding)fragment.getBinding()).areaCode.getText())).toString();

    String num = StringsKt.trim(String.valueOf(((PhoneResetPasswordBinding)fragment.getBinding()).phone.getText())).toString();
    // For an area code of " 86 " and a phone of "12345 " the account becomes "+86 12345"; false
    // puts the next screen in phone mode.
    VerifyAuthCodeFragment fragment1 = VerifyAuthCodeFragment.FragmentFactory
      .newInstance("+" + sub + " " + num, false);
    FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // replace removes the current fragment in the frame, and commit is asynchronous.
    transaction.replace(R.id.frame, fragment1, null);
    transaction.commit();
    return Unit.INSTANCE;
  }
}
