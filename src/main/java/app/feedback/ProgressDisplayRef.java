/*
 * Wraps a ProgressDialog as a one-argument Kotlin function reference to its display(boolean)
 * method, so code that holds a Function1 can show or hide the dialog.
 */
package app.feedback;

import com.welbeno.plex.ui.dialog.ProgressDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProgressDisplayRef extends FunctionReferenceImpl implements Function1 {
   public ProgressDisplayRef(ProgressDialog dialog) {
      super(1, dialog, ProgressDialog.class, "display", "display(Z)V", 0);
   }

   public final Object invoke(Object visible) {
      // A null argument fails here on unboxing.
      boolean isVisible = (Boolean)visible;
      ((ProgressDialog)this.receiver).display(isVisible);
      return Unit.INSTANCE;
   }
}
