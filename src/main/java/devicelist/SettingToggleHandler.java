/*
 * Copies a request's loading flag into the enabled state of the activity's settings, passing the
 * Boolean through unchanged.
 */
package devicelist;

import kotlin.jvm.internal.Lambda;


import com.welbeno.plex.ui.device.DevicesActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SettingToggleHandler extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public SettingToggleHandler(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        DevicesActivity baseActivity = this.activity;
        int i = DevicesActivity.INITIAL_INDEX;
        // true enables and false disables; a null value throws on unboxing a few lines above.
        baseActivity.getSettings().setEnabled(booleanValue);
        return Unit.INSTANCE;
    }
}
