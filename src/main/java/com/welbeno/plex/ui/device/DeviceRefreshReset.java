/*
 * Returns the devices screen to idle after a refresh. The refresh control is enabled again, its
 * refreshing state is cleared, and the progress view is set to GONE. Unlike the channels screen's
 * reset, it also hides the progress view.
 */
package com.welbeno.plex.ui.device;

import android.view.View;

import databinding.ActivityDevicesBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceRefreshReset extends Lambda implements Function0 {
    public final DevicesActivity activity;

    public DeviceRefreshReset(DevicesActivity devicesActivity) {
        // Arity 0, since this callback is invoked with no arguments.
        super(0);
        this.activity = devicesActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ActivityDevicesBinding bind = (ActivityDevicesBinding) this.activity.getBind();
        bind.refresh.setEnabled(true);
        ActivityDevicesBinding bind2 = (ActivityDevicesBinding) this.activity.getBind();
        bind2.refresh.setRefreshing(false);
        ActivityDevicesBinding bind3 = (ActivityDevicesBinding) this.activity.getBind();
        View progress = bind3.progress;
        Intrinsics.checkNotNullExpressionValue(progress, "bind.progress");
        // Hides progress even if no progress emission has arrived to do so.
        progress.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
