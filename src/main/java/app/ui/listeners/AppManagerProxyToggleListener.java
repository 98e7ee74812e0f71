/*
 * Stores the proxy switch's new state as the view model setting's allowed flag and sets the
 * activity's modified flag. Turning the proxy off also turns the bypass switch off, so the two
 * switches never end up with bypass on and proxy off through this path.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.welbeno.plex.ui.setting.AppManagerActivity;

import databinding.AppManagerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AppManagerProxyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AppManagerActivity activity;

    public final AppManagerBinding binding;

    public AppManagerProxyToggleListener(final AppManagerActivity activity, final AppManagerBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        final AppManagerActivity activity = this.activity;
        final AppManagerBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // Every change, on or off, is written, and modified becomes true.
        activity.getViewModel().setting.setAllowed(isChecked);
        activity.modified = true;
        // bypass mode needs the per-app proxy, so switch it off together
        if (Boolean.valueOf(isChecked).equals(  false) ) {
            // If bypass is already off, setChecked(false) changes nothing and fires no listener,
            // so there is no loop back into this method.
            binding.bypassSwitch.setChecked(  false);
        }
    }
}
