/*
 * Rejects a null UserInfo, then passes it together with the activity to the static showDeviceCount
 * helper of DevicesActivity.
 */
package com.welbeno.plex.ui.device;

import com.evnozo.core.repository.entity.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserInfoObserver extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public DeviceUserInfoObserver(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        UserInfo info = (UserInfo) t;
        Intrinsics.checkNotNullParameter(info, "it");
        DevicesActivity.showDeviceCount(this.activity, info);
        return Unit.INSTANCE;
    }
}
