/*
 * Forwards each Resource to the devices activity's consumeError method, after rejecting null.
 */
package com.welbeno.plex.ui.device;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceErrorHandler extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public DeviceErrorHandler(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        Resource resource = (Resource) t;
        // Throws before consumeError is reached if the resource is null.
        Intrinsics.checkNotNullParameter(resource, "it");
        this.activity.consumeError(resource);
        return Unit.INSTANCE;
    }
}
