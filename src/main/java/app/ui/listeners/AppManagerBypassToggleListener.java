/*
 * Stores the bypass switch's new state as the view model setting's disallowed flag and sets the
 * activity's modified flag. Turning bypass on also turns the proxy switch on, which fires any
 * listener that switch carries.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.welbeno.plex.ui.setting.AppManagerActivity;

import databinding.AppManagerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AppManagerBypassToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AppManagerActivity activity;

    public final AppManagerBinding binding;

    public AppManagerBypassToggleListener(final AppManagerActivity activity, final AppManagerBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        final AppManagerActivity activity = this.activity;
        final AppManagerBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // Both on and off are written, and modified is set to true on every change, even when the
        // user toggles the switch back.
        activity.getViewModel().setting.setDisallowed(isChecked);
        activity.modified = true;
        // turning bypass mode on also turns the per-app proxy on
        if (Boolean.valueOf(isChecked).equals(  true) ) {
            // Android calls a switch's listener only on a real state change, so if the proxy
            // switch is already on this call does nothing further.
            binding.proxySwitch.setChecked(  true);
        }
    }
}
