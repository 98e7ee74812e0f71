/*
 * Turns a given ProgressDialog's display method into a Function1 on Boolean, so a loading flag
 * shows or hides that particular dialog.
 */
package com.welbeno.plex.ui.invite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.welbeno.plex.ui.dialog.ProgressDialog;

final class InvitationProgressReference extends FunctionReferenceImpl implements Function1 {
  InvitationProgressReference(ProgressDialog dialog) {
    super(1, dialog, ProgressDialog.class, "display", "display(Z)V", 0);
  }

  /**
   * Unboxing the flag means a null Boolean throws NullPointerException rather than reaching
   * display.
   */
  public Unit invoke(Boolean visible) {
    ((ProgressDialog) this.receiver).display(visible.booleanValue());
    return Unit.INSTANCE;
  }

  // Function1 as the Kotlin binder calls it.
  @Override
  public Object invoke(Object value) {
    return invoke((Boolean) value);
  }
}
