/*
 * Handles the Unit signal for a device on the devices screen, with the branch chosen by the flag
 * captured at construction. When the flag is set, it shows a toast and removes the captured device
 * from the activity. Otherwise it marks the device as disconnecting, replaces the activity's
 * stored job with a new DeviceDisconnectCoroutine, and shows a ChooseDialog whose Boolean choice
 * goes to DeviceDisconnectResult.
 */
package com.welbeno.plex.ui.device;

import androidx.fragment.app.FragmentActivity;

import com.evnozo.core.repository.entity.DeviceInfo;
import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.ChooseDialog;

import devicelist.DeviceDisconnectCoroutine;

import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.async.UserViewModel;

import util.DialogUtils;

public final class DeviceDisconnectDialogHandler extends Lambda implements Function1 {
    public final DevicesActivity activity;
    public final DeviceInfo deviceInfo;
    public final boolean wasDisconnected;

    /**
     * The parameter order (device, activity, flag) differs from the field order, so callers must
     * pass the device first.
     */
    public DeviceDisconnectDialogHandler(DeviceInfo deviceInfo, DevicesActivity devicesActivity, boolean z) {
        super(1);
        this.wasDisconnected = z;
        this.activity = devicesActivity;
        this.deviceInfo = deviceInfo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        Intrinsics.checkNotNullParameter((Unit) t, "it");
        if (this.wasDisconnected) {
            DialogUtils.showToast(R.string.device_disconnected, this.activity);
            this.activity.removeDevice(this.deviceInfo);
        } else {
            // The device is marked as disconnecting before the coroutine is launched.
            this.deviceInfo.setDisconnecting(1);
            DevicesActivity devicesActivity = this.activity;
            Job job = devicesActivity.scope;
            // The earlier job is asked to stop before being replaced, so the scope field only
            // refers to the newest one. A null scope means no job has been stored yet.
            if (job != null) {
                job.cancel(null);
            }
            DeviceDisconnectCoroutine deviceDisconnectCoroutine = new DeviceDisconnectCoroutine(devicesActivity, null);
            // launchWithContext runs the coroutine with an empty context, so it adds no context
            // elements of its own.
            devicesActivity.scope = devicesActivity.launchWithContext(EmptyCoroutineContext.INSTANCE, deviceDisconnectCoroutine);
            UserInfo userInfo = this.activity.getBillingViewModel().getUserInfo();
            DevicesActivity devicesActivity2 = this.activity;
            DeviceDisconnectResult deviceDisconnectResult = new DeviceDisconnectResult(devicesActivity2);
            FragmentActivity context = DialogUtils.asContext(devicesActivity2);
            // If asContext yields null, no dialog is shown, but the coroutine launched above keeps
            // running.
            if (context != null) {
                String string = context.getResources().getString(R.string.alert_device_disconnected);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026lert_device_disconnected)");
                ChooseDialog chooseDialog = new ChooseDialog(context);
                ChooseDialog.setMessage(chooseDialog, 0, string);
                ChooseDialog.setFirstButtonText(chooseDialog, R.string.go_connect);
                ChooseDialog.setSecondButtonToDeviceAppend(chooseDialog);
                // The callback receives the user's choice: true finishes the activity with
                // RESULT_OK, and false opens the purchase screen.
                chooseDialog.setCallback(deviceDisconnectResult);
                chooseDialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
