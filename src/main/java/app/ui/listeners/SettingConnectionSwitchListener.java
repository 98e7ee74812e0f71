/*
 * Handles two setting switches with one checked-change listener, chosen by kind. Kind 0 stores the
 * connection animator flag and logs it under "enable_connection_animator". Any other value stores
 * the status display flag and calls notifyModified without logging.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.welbeno.plex.ui.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingConnectionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only 0 is tested; every other value, not just 1, takes the status display path.
     */
    public final int kind;

    public final SettingActivity activity;

    public SettingConnectionSwitchListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                final SettingActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Stored first, then logged with the same value.
                activity.getCore().getSettings().setConnectionAnimatorEnabled(
                        isChecked
                );
                activity.getAnalytics().getEvents().logToggle("enable_connection_animator", isChecked);
                break;
            }
            default: {
                final SettingActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getCore().getSettings().setStatusDisplayEnabled(
                        isChecked
                );
                // Called after the flag is written, and only in this case.
                activity.notifyModified();
                break;
            }
        }
    }
}
