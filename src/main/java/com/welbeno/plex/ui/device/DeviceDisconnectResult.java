/*
 * Handles the Boolean choice from the disconnect dialog. True sets RESULT_OK and finishes the
 * devices activity; false calls the static openPurchaseScreen helper instead.
 */
package com.welbeno.plex.ui.device;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceDisconnectResult extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public DeviceDisconnectResult(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        // A null value throws NullPointerException on unboxing.
        if (((Boolean) t).booleanValue()) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            DevicesActivity.openPurchaseScreen(this.activity);
        }
        return Unit.INSTANCE;
    }
}
