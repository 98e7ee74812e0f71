/*
 * Result callback for the dialog shown when a device is already disconnecting. It opens the
 * purchase screen only when the dialog reports false, and a true value does nothing.
 */
package devicelist;

import kotlin.jvm.internal.Lambda;

import com.welbeno.plex.ui.device.DevicesActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DialogDismissHandler extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public DialogDismissHandler(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException if the dialog passes null.
        if (!((Boolean) obj).booleanValue()) {
            DevicesActivity.openPurchaseScreen(this.activity);
        }
        return Unit.INSTANCE;
    }
}
