/*
 * Bound function reference to DevicesActivity.remark. It opens a DeviceRemarkDialog filled in with
 * the device's current name and attaches a RemarkSubmitHandler that receives the entered text.
 * When no FragmentActivity can be found from the activity, nothing is shown.
 */
package devicelist;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.evnozo.core.repository.entity.DeviceInfo;
import com.welbeno.plex.ui.device.DevicesActivity;
import com.welbeno.plex.ui.dialog.DeviceRemarkDialog;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import util.DialogUtils;

public final class RemarkDeviceAction extends FunctionReferenceImpl implements Function1 {
    public RemarkDeviceAction(Object obj) {
        super(1, obj, DevicesActivity.class, "remark", "remark(Lcom/evnozo/core/repository/entity/DeviceInfo;)V", 0);
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        Intrinsics.checkNotNullParameter(deviceInfo, "p0");
        DevicesActivity devicesActivity = (DevicesActivity) this.receiver;
        int i = DevicesActivity.INITIAL_INDEX;
        devicesActivity.getClass();
        // The current name becomes the dialog's starting text and is checked for null before use.
        String str = deviceInfo.getName();
        // The handler keeps this DeviceInfo so that the submit step uses its id.
        RemarkSubmitHandler remarkSubmitHandler = new RemarkSubmitHandler(devicesActivity, deviceInfo);
        Intrinsics.checkNotNullParameter(str, "name");
        FragmentActivity findFragmentActivity = DialogUtils.findFragmentActivity(devicesActivity);
        if (findFragmentActivity != null) {
            DeviceRemarkDialog deviceRemarkDialog = new DeviceRemarkDialog(findFragmentActivity);
            deviceRemarkDialog.setRemark(str);
            deviceRemarkDialog.setCallback(remarkSubmitHandler);
            deviceRemarkDialog.show();
        }
        return Unit.INSTANCE;
    }
}
