package devicelist;

import runtime.Intrinsics;
import runtime.KotlinLambda;

import com.evnozo.core.repository.common.Resource;

import com.welbeno.plex.ui.device.DevicesActivity;

import base.ResourceErrorHandler;

import functions.Function1;

import lang.Unit;

/**
 * Sends each result resource of the remark request to the activity's shared error handling, so
 * failures are reported the same way as elsewhere.
 */
public final class DeviceUpdateHandler extends KotlinLambda implements Function1 {
    public final DevicesActivity activity;

    public DeviceUpdateHandler(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // A null resource is rejected before reaching the handler.
        Intrinsics.checkNotNullParameter(resource, "it");
        DevicesActivity devicesActivity = this.activity;
        devicesActivity.getClass();
        ResourceErrorHandler.DefaultImpls.handleResourceError(devicesActivity, resource);
        return Unit.INSTANCE;
    }
}
