/*
 * Runs after a reset email is sent. It hides the progress dialog, tells the user the email went
 * out and swaps the activity's frame container to a VerifyAuthCodeFragment for the entered
 * address. The address is read from the email field at this moment, so the field must still hold
 * what was submitted.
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

import databinding.EmailResetPasswordBinding;
import util.DialogUtils;

final class ResetByEmailSentCallback extends Lambda<Unit> implements Function1<String, Unit> {
  private final ResetPasswordByEmailFragment fragment;

  ResetByEmailSentCallback(ResetPasswordByEmailFragment resetPasswordByEmailFragment) {
    super(1);
    this.fragment = resetPasswordByEmailFragment;
  }

  @Override
  public Unit invoke(String it) {
    Intrinsics.checkNotNullParameter(it, "it");
    fragment.getProgressDialog().display(false);
    DialogUtils.showMessageRes(fragment, R.string.email_send);
    VerifyAuthCodeFragment fragment1 = VerifyAuthCodeFragment.FragmentFactory
      .newInstance(StringsKt.trim(String.valueOf(((EmailResetPasswordBinding)fragment.getBinding()).email.getText())).toString(), true);
    FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "requireActivity().supportFragmentManager");
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // replace removes whatever fragment currently sits in the frame; commit runs asynchronously
    // and throws if the activity state is already saved.
    transaction.replace(R.id.frame, fragment1, null);
    transaction.commit();
    return Unit.INSTANCE;
  }
}
