/*
 * Shows the devices screen's progress view while the Boolean is true, and sets it to GONE when it
 * is false.
 */
package com.welbeno.plex.ui.device;

import android.view.View;

import databinding.ActivityDevicesBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceProgressObserver extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public DeviceProgressObserver(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        // A null value throws NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) t).booleanValue();
        ActivityDevicesBinding bind = (ActivityDevicesBinding) this.activity.getBind();
        View progress = bind.progress;
        Intrinsics.checkNotNullExpressionValue(progress, "bind.progress");
        // GONE, rather than INVISIBLE, means the hidden progress view takes no layout space.
        progress.setVisibility(booleanValue ? 0 : 8);
        return Unit.INSTANCE;
    }
}
