/*
 * Exposes display(boolean) of the ProgressDialog it was built with as a Boolean-taking Function1.
 * A null flag fails on unboxing and a wrong type fails on the cast.
 */
package com.welbeno.plex.ui.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.welbeno.plex.ui.dialog.ProgressDialog;

final class PasswordSendProgressReference extends FunctionReferenceImpl implements Function1 {
  @Override
  public Object invoke(Object arg) {
    return invoke((Boolean) arg);
  }

  PasswordSendProgressReference(ProgressDialog dialog) {
    super(1, dialog, ProgressDialog.class, "display", "display(Z)V", 0);
  }

  public Unit invoke(Boolean visible) {
    ((ProgressDialog) this.receiver).display(visible.booleanValue());
    return Unit.INSTANCE;
  }
}
