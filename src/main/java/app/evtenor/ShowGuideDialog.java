/*
 * Casts its argument to q_2 and builds a GuideDialog from it. It sets the stored zero-argument
 * block as the dialog's onConfirm, shows the dialog and returns Unit.
 */
package app.evtenor;

import androidx.fragment.app.q_2;

import com.welbeno.plex.ui.dialog.GuideDialog;

import app.main.action.OpenLoginAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ShowGuideDialog extends Lambda implements Function1 {
    public final Function0<Unit> onDismiss;

    @Override
    public final Object invoke(Object obj) {
        q_2 activity = (q_2) obj;
        Intrinsics.f( activity, "it" );
        GuideDialog guideDialog = new GuideDialog( activity );
        Function0<Unit> block = onDismiss;
        Intrinsics.f( block, "block" );
        // Assigning the block replaces any onConfirm the dialog had, so the constructor's action
        // runs on confirm.
        guideDialog.onConfirm = block;
        guideDialog.show();
        return Unit.a;
    }

    /**
     * The OpenLoginAction is stored as a Function0 of Unit and handed to each dialog this function
     * creates.
     */
    public ShowGuideDialog( OpenLoginAction onDismiss ) {
        super( 1 );
        this.onDismiss = onDismiss;
    }
}
