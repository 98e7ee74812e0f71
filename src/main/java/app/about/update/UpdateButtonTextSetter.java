/*
 * Switches the check-for-update button label between its idle and checking text, following the
 * loading state the binder reports.
 */
package app.about.update;

import android.widget.TextView;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.about.UsActivity;

import databinding.UsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateButtonTextSetter extends Lambda implements Function1 {

    public final UsActivity activity;

    public UpdateButtonTextSetter(UsActivity usActivity) {
        super(1);
        this.activity = usActivity;
    }

    // Shows whether an update check is currently running
    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException if the binder ever passes null.
        boolean booleanValue = (Boolean) obj;

        UsBinding usBinding = (UsBinding) this.activity.getBinding();
        int textId;

        // True shows the checking label. False restores the idle label once the check finishes.
        if (booleanValue) {
            textId = R.string.checking_for_update;
        } else {
            textId = R.string.check_for_update;
        }

        TextView textView = usBinding.checkForUpdate;
        textView.setText(textId);
        return Unit.INSTANCE;
    }
}
