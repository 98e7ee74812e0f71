/*
 * Sets up the ModelBinder for a remark request. Loading changes toggle the activity's settings,
 * each result goes to the error handler, and success closes the given dialog and reloads the list.
 * The activity is shared by all three handlers, and the dialog is kept only for the success step.
 */
package devicelist;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.device.DevicesActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class RemarkDialogBinder extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public final Dialog dialog;

    public RemarkDialogBinder(Dialog dialog, DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$remark");
        // onLoading gets a Boolean that SettingToggleHandler copies into the settings' enabled
        // state.
        modelBinder.onLoading = new SettingToggleHandler(this.activity);
        modelBinder.onResult = new DeviceUpdateHandler(this.activity);
        // The observer is bound to the activity as lifecycle owner, and the success handler closes
        // this particular dialog.
        modelBinder.observe(this.activity, new RemarkSuccessHandler(this.dialog, this.activity));
        return Unit.INSTANCE;
    }
}
