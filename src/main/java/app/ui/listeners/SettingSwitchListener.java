/*
 * Handles two setting switches with one checked-change listener, chosen by kind. Kind 0 gives the
 * stored notification preference and the notifier the same value, then logs the toggle. Any other
 * kind logs the network speed toggle first, then stores the flag and calls notifyModified.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.welbeno.plex.ui.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public final SettingActivity activity;

    public SettingSwitchListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                final SettingActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The preference and the notifier are set one after the other with the same value.
                activity.getCore().getSettings().setNotificationEnabled(
                        isChecked
                );
                activity.getCore().getNotifier().setEnabled(
                        isChecked
                );
                activity.getAnalytics().getEvents().logToggle("enable_notification", isChecked);
                break;
            }
            default: {
                final SettingActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Logging comes before storing here, the reverse of case 0, so a throw from
                // logging leaves the setting unchanged.
                activity.getAnalytics().getEvents().logToggle(
                        "enable_network_speed",
                        isChecked
                );
                activity.getCore().getSettings().setNetworkSpeedEnabled(
                        isChecked
                );
                // Only this case calls notifyModified; case 0 does not.
                activity.notifyModified();
                break;
            }
        }
    }
}
