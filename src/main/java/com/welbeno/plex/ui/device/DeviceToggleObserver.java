/*
 * Copies each Boolean it receives into the activity's toggle controller through setToggled. A null
 * value throws on unboxing.
 */
package com.welbeno.plex.ui.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceToggleObserver extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public DeviceToggleObserver(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        this.activity.getToggleController().setToggled(((Boolean) t).booleanValue());
        return Unit.INSTANCE;
    }
}
