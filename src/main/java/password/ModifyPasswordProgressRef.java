/*
 * Function reference to ProgressDialog.display: it unboxes the loading flag it receives and passes
 * that flag to the dialog captured at construction.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import com.welbeno.plex.ui.dialog.ProgressDialog;
import kotlin.Unit;

public final class ModifyPasswordProgressRef extends FunctionReferenceImpl implements Function1 {
    public ModifyPasswordProgressRef(ProgressDialog progressDialog) {
        super(1, progressDialog, ProgressDialog.class, "display", "display(Z)V", 0);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // A null flag throws a NullPointerException while it is being unboxed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ((ProgressDialog) this.receiver).display(booleanValue);
        return Unit.INSTANCE;
    }
}
