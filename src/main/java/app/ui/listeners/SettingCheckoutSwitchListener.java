/*
 * Handles three switches with one checked-change listener, chosen by kind. Kinds 0 and 1 work on a
 * SettingActivity and any other value on a CheckoutActivity, so owner is typed as BaseActivity and
 * cast in each case. Kind 0 stores the splash animator flag and logs the toggle. Kind 1 stores the
 * status option flag and calls notifyModified. The default case ignores the new state and asks the
 * checkout screen to update its price display.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.ui.base.BaseActivity;

import com.welbeno.plex.ui.purchase.CheckoutActivity;
import com.welbeno.plex.ui.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingCheckoutSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Must match the owner's real class: 0 and 1 need a SettingActivity, and any other value needs
     * a CheckoutActivity, or the cast throws ClassCastException.
     */
    public final int kind;

    public final BaseActivity owner;

    public SettingCheckoutSwitchListener(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                final SettingActivity activity = (SettingActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Stored before logging, so the setting is kept even if logging throws.
                activity.getCore().getSettings().setSplashAnimatorEnabled(
                                                isChecked
                                        );
                activity.getAnalytics().getEvents().logToggle(
                                                        "enable_splash_animator",
                                                        isChecked
                                                );
                break;
            }
            case 1: {
                final SettingActivity activity = (SettingActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike kind 0, nothing is logged, but notifyModified follows the store.
                activity.getCore().getSettings().setStatusOptionEnabled(
                                                        isChecked
                                                );
                activity
                                                                        .notifyModified();
                break;
            }
            default: {
                final CheckoutActivity checkout = (CheckoutActivity) this.owner;
                Intrinsics.checkNotNullParameter(checkout, "this$0");
                // isChecked is not used in this case.
                checkout.updatePriceDisplay();
            }
        }
    }
}
