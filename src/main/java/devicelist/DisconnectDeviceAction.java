/*
 * Bound function reference to DevicesActivity.disconnect that takes a DeviceInfo and chooses one
 * of three paths. A device already disconnecting gets a confirmation dialog whose false result
 * opens the purchase screen. The user's own device, while the connection is CONNECTED or
 * SWITCHING, is disconnected locally, removed from the list and confirmed with a toast. Otherwise
 * disconnectDevice is called with a flag that is true only for the own device.
 */
package devicelist;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.evnozo.core.repository.entity.DeviceInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.device.DevicesActivity;
import com.welbeno.plex.ui.dialog.ChooseDialog;

import app.vpn.ConnectionState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import util.DialogUtils;

public final class DisconnectDeviceAction extends FunctionReferenceImpl implements Function1 {
    public DisconnectDeviceAction(Object obj) {
        // Arity 1, the owner class, the name and the JVM signature describe the referenced method,
        // and the activity passed in becomes the receiver.
        super(1, obj, DevicesActivity.class, "disconnect", "disconnect(Lcom/evnozo/core/repository/entity/DeviceInfo;)V", 0);
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        Intrinsics.checkNotNullParameter(deviceInfo, "p0");
        DevicesActivity devicesActivity = (DevicesActivity) this.receiver;
        int i = DevicesActivity.INITIAL_INDEX;
        devicesActivity.getClass();
        // isDisconnecting is an int flag, and only the value 1 takes the dialog path.
        if (deviceInfo.isDisconnecting() == 1) {
            DialogDismissHandler dialogDismissHandler = new DialogDismissHandler(devicesActivity);
            FragmentActivity findFragmentActivity = DialogUtils.findFragmentActivity(devicesActivity);
            // If no FragmentActivity can be found from the activity, no dialog is shown and the
            // call does nothing further.
            if (findFragmentActivity != null) {
                ChooseDialog chooseDialog = new ChooseDialog(findFragmentActivity);
                ChooseDialog.setMessage(chooseDialog, R.string.device_disconnecting, "");
                ChooseDialog.setFirstButtonText(chooseDialog, R.string.ensure);
                ChooseDialog.setSecondButtonToDeviceAppend(chooseDialog);
                chooseDialog.setCallback(dialogDismissHandler);
                chooseDialog.show();
            }
        } else if (Intrinsics.areEqual(deviceInfo.getDeviceIdentifier(), devicesActivity.getComponent().getRouteRules().getDeviceId())) {
            ConnectionState state = devicesActivity.getComponent().getServerSettings().getState();
            // Only a CONNECTED or SWITCHING tunnel is torn down here; in any other state
            // disconnectDevice gets true to mark the own device.
            if (state == ConnectionState.CONNECTED || state == ConnectionState.SWITCHING) {
                devicesActivity.getComponent().getServerSettings().disconnect();
                devicesActivity.removeDevice(deviceInfo);
                DialogUtils.showToast(R.string.device_disconnected, devicesActivity);
            } else {
                devicesActivity.disconnectDevice(deviceInfo, true);
            }
        } else {
            devicesActivity.disconnectDevice(deviceInfo, false);
        }
        return Unit.INSTANCE;
    }
}
