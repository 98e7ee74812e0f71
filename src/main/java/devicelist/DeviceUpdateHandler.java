/*
 * Callback that receives each Resource result from a device request and passes it to the
 * activity's consumeError. It keeps nothing except the activity reference, and RemarkDialogBinder
 * installs it as a ModelBinder's onResult.
 */
package devicelist;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evnozo.core.repository.common.Resource;

import com.welbeno.plex.ui.device.DevicesActivity;


import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DeviceUpdateHandler extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public DeviceUpdateHandler(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "it");
        DevicesActivity devicesActivity = this.activity;
        // Works as a null check on the activity: it throws before consumeError is called if the
        // activity is null.
        devicesActivity.getClass();
        devicesActivity.consumeError(resource);
        return Unit.INSTANCE;
    }
}
