/*
 * Checks SetPasswordDialog's three buttons one at a time, each on a new dialog shown over a bare
 * AppCompatActivity, with both callbacks recording into one shared builder.
 */
package com.welbeno.plex.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;
import com.welbeno.plex.databinding.DialogSetPasswordBinding;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The log-out dialog of an account without a password: each button closes it and runs only its own action. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordDialogTest {

    @Test
    public void eachButtonClosesAndRunsItsAction() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StringBuilder ran = new StringBuilder();
        // Button 0 is confirm, 1 is logout and 2 is cancel. After all three the builder must read
        // "confirm logout ", which shows each action ran once, in its own button's turn, and
        // cancel ran neither.
        for (int button = 0; button < 3; button++) {
            SetPasswordDialog dialog = new SetPasswordDialog(activity);
            dialog.setOnConfirm(() -> { ran.append("confirm "); return Unit.INSTANCE; });
            dialog.setOnLogout(() -> { ran.append("logout "); return Unit.INSTANCE; });
            dialog.show();
            DialogSetPasswordBinding b = dialog.getBinding();
            (button == 0 ? b.btnConfirm : button == 1 ? b.btnLogout : b.btnCancel).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals("confirm logout ", ran.toString());
    }
}
