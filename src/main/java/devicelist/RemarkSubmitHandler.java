/*
 * Receives the remark dialog and the text typed into it. Text longer than 20 characters is
 * rejected with a toast and the dialog stays open. Otherwise it builds a RemarkContinuation from
 * the device id and the text and hands it, through a RemarkLauncher, to a new ModelBinder together
 * with a RemarkDialogBinder.
 */
package devicelist;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.entity.DeviceInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.device.DevicesActivity;

import kotlin.Unit;

import viewmodel.RemarkLauncher;
import app.model.async.RemarkContinuation;
import app.model.async.ConnectionRepoHolder;

import kotlin.jvm.functions.Function2;

import util.DialogUtils;

public final class RemarkSubmitHandler extends Lambda implements Function2 {
    public final DevicesActivity activity;

    public final DeviceInfo info;

    public RemarkSubmitHandler(DevicesActivity devicesActivity, DeviceInfo deviceInfo) {
        super(2);
        this.activity = devicesActivity;
        this.info = deviceInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Dialog dialog = (Dialog) obj;
        String value = (String) obj2;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(value, "value");
        // length counts UTF-16 chars, so 20 passes and 21 is rejected; an empty string passes the
        // check.
        if (value.length() > 20) {
            DialogUtils.showToast(R.string.device_invalid_name, this.activity);
        } else {
            DevicesActivity activity = this.activity;
            int i = DevicesActivity.INITIAL_INDEX;
            // The request is built on the activity's device view model and not on the dialog.
            ConnectionRepoHolder repoHolder = activity.getDeviceViewModel();
            long id = this.info.getId();
            RemarkDialogBinder remarkDialogBinder = new RemarkDialogBinder(dialog, this.activity);
            // Throws before the request is built if the view model is null.
            repoHolder.getClass();
            // The continuation keeps the repository, the device's numeric id and the new text for
            // the remark call.
            RemarkContinuation continuation = new RemarkContinuation(repoHolder, id, value);
            new ModelBinder<>(remarkDialogBinder, new RemarkLauncher(repoHolder, continuation));
        }
        return Unit.INSTANCE;
    }
}
