/*
 * Shows the route choices in a RecyclerView and reports taps through onRouteClick. ListAdapter
 * holds the submitted items and compares them with Acl.diffCallback. onBindViewHolder styles each
 * row against the fixed selectedAcl. Each RouteViewHolder binds the item_route children once and
 * installs a debounced click listener that finds the tapped route in RouteModes.modes by adapter
 * position.
 */
package app.evtenor;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RouteItemBinding;
import app.vpn.RouteModes;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.welbeno.plex.R;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

/**
 * Lists the Acl routes and marks the row whose acl equals selectedAcl as the selected one.
 */
public final class RouteModeAdapter extends ListAdapter<Acl, RouteModeAdapter.RouteViewHolder> {

    /**
     * Fixed for the adapter's life, so a different selection needs a new adapter.
     */
    public final String selectedAcl;
    /**
     * Receives the route string taken from RouteModes.modes, not the row's Acl.
     */
    public final Function1<String, Unit> onRouteClick;

    public RouteModeAdapter(String selectedAcl, Function1<String, Unit> onRouteClick) {
        // The diff callback decides which rows ListAdapter rebinds when a new list is submitted.
        super(Acl.diffCallback);
        Intrinsics.checkNotNullParameter(selectedAcl, "selectedAcl");
        this.selectedAcl = selectedAcl;
        this.onRouteClick = onRouteClick;
    }

    public final class RouteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the image and tvName views, found once at creation so that binding never searches
         * the view tree.
         */
        public final RouteItemBinding binding;

        public RouteViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself; parent is
            // passed only so the layout params resolve.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            View itemView = this.itemView;
            // id always holds the view being looked up, so the exception below names the first
            // child that is missing.
            int id = R.id.image;
            ImageView findChildViewById = (ImageView) ViewBindings.findChildViewById(itemView, R.id.image);
            if (findChildViewById != null) {
                id = R.id.tvName;
                TextView findChildViewById2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvName);
                if (findChildViewById2 != null) {
                    RouteItemBinding routeItemBinding = new RouteItemBinding(itemView, findChildViewById, findChildViewById2);
                    this.binding = routeItemBinding;
                    View itemView2 = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                    // Installed once per holder and kept when the holder is recycled, which is why
                    // the route is looked up at tap time from the current position.
                    itemView2.setOnClickListener(new View.OnClickListener() {
                        // Time of the last accepted click, in milliseconds; it starts at 0, so the
                        // first click always passes.
                        private long lastClick;

                        @Override
                        public void onClick(View v) {
                            // Example: after a click accepted at 1000 ms, a tap at 1250 gives 250
                            // and is dropped, while a tap at 1300 gives 300, passes and becomes
                            // the new lastClick.
                            long tm = System.currentTimeMillis();
                            // Ignores clicks that come within 300 ms of the last accepted one
                            if (tm - this.lastClick >= 300) {
                                // Only accepted clicks move lastClick, so a burst of fast taps
                                // still lets one through every 300 ms.
                                this.lastClick = tm;
                                // The route is read from AclManager.value at the adapter position,
                                // not from getItem, so that list must keep the same order as the
                                // submitted list.
                                RouteModeAdapter.this.onRouteClick.invoke(RouteModes.modes.get(getBindingAdapterPosition()));
                            }
                        }
                    });
                    return;
                }
            }
            // Reached only when a required child view was not found.
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    public final RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each call makes a new holder; viewType plays no part because every row uses the same
        // layout.
        return new RouteViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RouteViewHolder holder, int position) {
        RouteViewHolder holder2 = holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Acl data = (Acl) item;
        // Each branch below sets color, typeface and icon, so a recycled holder never keeps the
        // previous row's selected look.
        boolean isSelected = Intrinsics.areEqual(data.acl, this.selectedAcl);
        TextView textView = holder2.binding.tvName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvName");
        // Example: with selectedAcl "x", the row whose acl is "x" gets R.color.text, bold type and
        // the selected icon; every other row gets textSecond, normal type and the unselected icon.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), isSelected ? R.color.text : R.color.textSecond));
        holder2.binding.tvName.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder2.binding.tvName.setText(data.name);
        holder2.binding.image.setImageResource(isSelected ? R.mipmap.ic_route_picker_selected : R.mipmap.ic_route_picker_unselected);
    }
}
