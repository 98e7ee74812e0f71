/*
 * Shows a list of DeviceInfo entries as rows of a RecyclerView. onCreateViewHolder inflates the
 * row layout and wraps its five child views in a binding held by a ViewBindingHolder.
 * onBindViewHolder fills the icon, the numbered label and the name for the entry at that position.
 * Both the item count and every row's contents come from the devices list. The settings store and
 * both callbacks must be set before rows are bound or tapped, because binding reads settings and
 * the click listeners call onDisconnect or onRemark.
 */
package devicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Intrinsics;

import com.evnozo.core.repository.entity.DeviceInfo;
import com.welbeno.plex.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import databinding.ItemDeviceBinding;

import app.settings.SettingsStore;
import text.TextFormatter;
import androidx.viewbinding.ViewBindings;
import app.ui.display.ViewBindingHolder;

public final class DeviceAdapter extends RecyclerView.Adapter {
    /**
     * Holds the device id that marks the user's own row; binding throws if this is still null.
     */
    public SettingsStore settings;
    /**
     * Called by DisconnectClickListener with the tapped row's DeviceInfo; a tap throws if this is
     * null.
     */
    public Function1<? super DeviceInfo, Unit> onDisconnect;
    /**
     * Called by RemarkClickListener with the tapped row's DeviceInfo; a tap throws if this is
     * null.
     */
    public Function1<? super DeviceInfo, Unit> onRemark;
    /**
     * Element i is shown at position i and labelled with number i + 1.
     */
    public final ArrayList<DeviceInfo> devices = new ArrayList<>();

    /**
     * Binding runs whenever a recycled view is reused, so every field and listener is set again on
     * each call.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String label;
        ViewBindingHolder viewBindingHolder = (ViewBindingHolder) holder;
        Intrinsics.checkNotNullParameter(viewBindingHolder, "holder");
        Context context = viewBindingHolder.context;
        ItemDeviceBinding itemDeviceBinding = (ItemDeviceBinding) viewBindingHolder.binding;
        Object obj = this.devices.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        String icon = deviceInfo.getIcon();
        // Glide loads the icon reference into ivIcon, tied to the holder's context.
        Glide.with(context).load(icon).into(itemDeviceBinding.ivIcon);
        // Labels count from one: position 0 is formatted with 1, and position 4 with 5.
        String string = context.getString(R.string.device_number, Integer.valueOf(position + 1));
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ice_number, position + 1)");
        String deviceId = deviceInfo.getDeviceIdentifier();
        SettingsStore settingsStore = this.settings;
        if (settingsStore != null) {
            // Only the row whose identifier equals the stored device id gets the "mine" text
            // appended; every other row shows the plain number.
            if (Intrinsics.areEqual(deviceId, settingsStore.getDeviceId())) {
                label = TextFormatter.append(string, context.getString(R.string.device_mine));
            } else {
                label = string;
            }
            ImageView imageView = itemDeviceBinding.ivDisconnect;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivDisconnect");
            // A new LongRef starting at 0 is made on each bind, so the 300 ms tap gate starts
            // again when a view is rebound.
            imageView.setOnClickListener(new DisconnectClickListener(new LongRef(), this, deviceInfo));
            ImageView imageView2 = itemDeviceBinding.ivRemark;
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivRemark");
            imageView2.setOnClickListener(new RemarkClickListener(new LongRef(), this, deviceInfo));
            itemDeviceBinding.tvDeviceNumber.setText(label);
            itemDeviceBinding.tvName.setText(deviceInfo.getName());
            return;
        }
        // Reached only when settings is unset, and it throws instead of binding a row without the
        // ownership check.
        Intrinsics.throwUninitializedPropertyAccessException("setting");
        throw null;
    }

    /**
     * Looks up each required child in a fixed order and records the id being searched, so a
     * failure names the first missing view; if ivIcon is absent, missingId holds ivIcon when the
     * exception is thrown.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches row views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_device, viewGroup, false);
        int missingId = R.id.ivDisconnect;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivDisconnect);
        if (imageView != null) {
            missingId = R.id.ivIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivIcon);
            if (imageView2 != null) {
                missingId = R.id.ivRemark;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivRemark);
                if (imageView3 != null) {
                    missingId = R.id.tvDeviceNumber;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvDeviceNumber);
                    if (textView != null) {
                        missingId = R.id.tvName;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvName);
                        if (textView2 != null) {
                            return new ViewBindingHolder<>(new ItemDeviceBinding(inflate, imageView, imageView2, imageView3, textView, textView2));
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and the message gives the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * An empty list shows no rows.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.devices.size();
    }
}
