/*
 * Click handler for a row's remark icon. It drops taps within 300 ms of the last accepted one and
 * otherwise sends the row's DeviceInfo to the adapter's onRemark callback. The LongRef passed in
 * holds the last accepted time.
 */
package devicelist;

import android.view.View;

import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Intrinsics;

import com.evnozo.core.repository.entity.DeviceInfo;

import kotlin.jvm.functions.Function1;

public final class RemarkClickListener implements View.OnClickListener {
    public final LongRef clickGate;
    public final DeviceAdapter adapter;
    public final DeviceInfo info;

    public RemarkClickListener(LongRef longRef, DeviceAdapter deviceAdapter, DeviceInfo deviceInfo) {
        this.clickGate = longRef;
        this.adapter = deviceAdapter;
        this.info = deviceInfo;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LongRef longRef = this.clickGate;
        boolean allowed = true;
        // If the last accepted tap was at 5000, a tap at 5299 is ignored and one at 5300 passes; a
        // LongRef still at 0 lets the first tap through.
        if (currentTimeMillis - longRef.element < 300) {
            allowed = false;
        }
        if (allowed) {
            // The timestamp is updated only on accepted taps, so rapid repeated taps cannot keep
            // postponing the next accepted one.
            longRef.element = currentTimeMillis;
            Function1 function1 = this.adapter.onRemark;
            if (function1 != null) {
                function1.invoke(this.info);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("remark");
                throw null;
            }
        }
    }
}
