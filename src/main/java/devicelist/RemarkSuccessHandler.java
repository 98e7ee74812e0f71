/*
 * Runs after a remark request succeeds. It closes the remark dialog, shows a success toast, turns
 * on the pull-to-refresh indicator and reloads the device list.
 */
package devicelist;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.device.DevicesActivity;

import databinding.ActivityDevicesBinding;

import util.DialogUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class RemarkSuccessHandler extends Lambda implements Function1 {
    public final Dialog dialog;

    public final DevicesActivity activity;

    public RemarkSuccessHandler(Dialog dialog, DevicesActivity devicesActivity) {
        super(1);
        this.dialog = dialog;
        this.activity = devicesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The success value is Unit, so it carries no data and is only checked for null.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        this.dialog.cancel();
        DialogUtils.showToast(R.string.device_remark_successfully, this.activity);
        ((ActivityDevicesBinding) this.activity.getBinding()).swipeRefresh.setRefreshing(true);
        // Called after the indicator is switched on, so the list is fetched again with the new
        // name while the refresh state shows.
        this.activity.loadDevices();
        return Unit.INSTANCE;
    }
}
