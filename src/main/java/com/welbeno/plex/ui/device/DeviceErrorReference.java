/*
 * Does the same forwarding as DeviceErrorHandler, but as a function reference. The name and
 * signature passed to the superclass describe consumeError, and invoke calls that method on the
 * bound receiver.
 */
package com.welbeno.plex.ui.device;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceErrorReference extends FunctionReferenceImpl implements Function1 {
    public DeviceErrorReference(DevicesActivity devicesActivity) {
        super(1, devicesActivity, DevicesActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object resource) {
        Resource resource2 = (Resource) resource;
        Intrinsics.checkNotNullParameter(resource2, "p0");
        // The receiver is the activity given to the constructor.
        DevicesActivity devicesActivity = (DevicesActivity) this.receiver;
        devicesActivity.consumeError(resource2);
        return Unit.INSTANCE;
    }
}
