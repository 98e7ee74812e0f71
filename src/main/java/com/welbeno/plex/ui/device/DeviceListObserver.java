/*
 * Applies a new device list to the devices screen. The empty-state text is visible only when the
 * list is empty, the purchase button is made visible on every call, and the adapter's device list
 * is replaced in place and then fully redrawn.
 */
package com.welbeno.plex.ui.device;

import android.view.View;

import databinding.ActivityDevicesBinding;

import devicelist.DeviceAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceListObserver extends Lambda implements Function1 {
    public final DevicesActivity activity;

    public DeviceListObserver(DevicesActivity devicesActivity) {
        super(1);
        this.activity = devicesActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        List list = (List) t;
        Intrinsics.checkNotNullParameter(list, "it");
        ActivityDevicesBinding bind = (ActivityDevicesBinding) this.activity.getBind();
        View tvEmpty = bind.tvEmpty;
        Intrinsics.checkNotNullExpressionValue(tvEmpty, "bind.tvEmpty");
        // 0 is VISIBLE and 8 is GONE, so an empty list shows the text and a list with one or more
        // devices hides it.
        tvEmpty.setVisibility(list.isEmpty() ? 0 : 8);
        ActivityDevicesBinding bind2 = (ActivityDevicesBinding) this.activity.getBind();
        View btnPurchase = bind2.btnPurchase;
        Intrinsics.checkNotNullExpressionValue(btnPurchase, "bind.btnPurchase");
        btnPurchase.setVisibility(View.VISIBLE);
        // The adapter is a late-initialised property. If it has not been set yet,
        // throwUninitializedPropertyAccessException raises an error naming it, and the following
        // throw null is never reached.
        DeviceAdapter deviceAdapter = this.activity.adapter;
        if (deviceAdapter != null) {
            // Clearing and then adding replaces the contents inside the same list object the
            // adapter already holds. notifyDataSetChanged then redraws every row, since no
            // item-level changes are computed.
            deviceAdapter.devices.clear();
            deviceAdapter.devices.addAll(list);
            deviceAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
