/*
 * Handles upgrade info from an update check: the button label goes back to idle, then either an
 * upgrade dialog is launched or a message says the app is already current.
 */
package app.about.update;

import android.widget.TextView;

import com.evnozo.core.repository.entity.UpgradeInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.about.UsActivity;

import databinding.UsBinding;

import util.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.activity.DebouncedClickHost;

public final class UpgradeInfoHandler extends Lambda implements Function1 {
    public final UsActivity activity;

    public UpgradeInfoHandler(UsActivity usActivity) {
        super(1);

        this.activity = usActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        UpgradeInfo upgradeInfo = (UpgradeInfo) obj;

        TextView textView = ((UsBinding) this.activity.getBinding()).checkForUpdate;
        // Reset before branching, so both outcomes end the checking state shown by the loading
        // callback.
        textView.setText(R.string.check_for_update);

        // When no update is reported, a dialog saying the latest version is installed is shown
        // instead.
        if (upgradeInfo.getUpdate()) {

            UsActivity usActivity = this.activity;

            // The continuation is passed null because starting the coroutine calls create, which
            // makes a copy bound to the real completion.
            DebouncedClickHost.DebouncedClickHelpers.launchWithDefaultContext(usActivity, new ShowUpgradeDialogContinuation(usActivity, upgradeInfo, null));
        } else {

            DialogUtils.show(R.string.already_latest_version, this.activity);
        }
        return Unit.INSTANCE;
    }
}
