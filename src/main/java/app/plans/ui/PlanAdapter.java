/*
 * Adapts a list of PlanDetail rows for a RecyclerView, where at most one position is shown with
 * the selected layout. getItemViewType compares each position with selectedPosition and returns a
 * layout id, onCreateViewHolder inflates the holder for that id, and onBindViewHolder fills the
 * holder's views. Each bound row gets a click listener that calls setSelectedPosition. That call
 * updates the shared field and notifies the old and new rows, so both rows are rebound with their
 * new layouts. List changes are diffed through PlanDiffCallback.
 */
package app.plans.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Intrinsics;

import com.evnozo.core.repository.entity.PlanDetail;
import com.welbeno.plex.R;

import databinding.ItemPlanBinding;
import databinding.ItemPlanUnselectedBinding;

import androidx.viewbinding.ViewBindings;

public final class PlanAdapter extends ListAdapter<PlanDetail, RecyclerView.ViewHolder> {

    /**
     * One stateless callback instance, shared by every adapter.
     */
    public static final PlanDiffCallback DIFF_CALLBACK = new PlanDiffCallback();

    /**
     * -1 means no row is selected; getItemViewType compares every position against this field.
     */
    public int selectedPosition = -1;

    /**
     * The old row is notified first so it rebinds with the unselected layout, then the new row.
     * Example: going from 2 to 5 notifies rows 2 and 5. Going from 2 to -1 on a non-empty list
     * notifies row 2, then row 0, and leaves 0 selected.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectedPosition(int newPosition) {
        final int oldPosition = selectedPosition;
        selectedPosition = newPosition;

        // Skipped when nothing was selected before, since -1 is not a row.
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }

        if (newPosition < 0) {
            if (getCurrentList().isEmpty()) {
                // With no rows there is nothing to fall back to, so selectedPosition stays
                // negative and the whole list is refreshed.
                notifyDataSetChanged();
                return;
            } else {
                // Nothing selected: fall back to the first item
                newPosition = 0;
                selectedPosition = 0;
            }
        }

        notifyItemChanged(newPosition);
    }

    /**
     * viewType is the layout id returned by getItemViewType, so each case inflates the layout it
     * names; any other value throws.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.item_play_plan: {
                viewHolder = new SelectedPlanViewHolder(parent);
                break;
            }
            case R.layout.item_play_plan_unselected: {
                viewHolder = new UnselectedPlanViewHolder(parent);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown viewType: " + viewType);
            }
        }
        return viewHolder;
    }

    /**
     * Both branches fill the same five views and differ only in binding class and listener type.
     * The item is read by the position argument, while the logo choice uses the holder's binding
     * adapter position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (holder instanceof SelectedPlanViewHolder) {
            SelectedPlanViewHolder selectedHolder = (SelectedPlanViewHolder) holder;
            PlanDetail item = getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            PlanDetail plan = (PlanDetail) item;
            ItemPlanBinding binding = selectedHolder.binding;

            Context context = binding.root.getContext();

            int boundPosition = selectedHolder.getBindingAdapterPosition();

            ImageView logo = binding.logo;
            int logoRes;
            // Logos cycle by position: rows 0, 3 and 6 get the first image, rows 1 and 4 the
            // second, and rows 2 and 5 the third. The default case runs only for a negative
            // position such as -1, where Java's remainder is also negative.
            switch (boundPosition % 3) {
                case 0: {
                    logoRes = R.mipmap.ic_play_item_sale_1;
                    break;
                }
                case 1: {
                    logoRes = R.mipmap.ic_play_item_sale_2;
                    break;
                }
                case 2: {
                    logoRes = R.mipmap.ic_play_item_sale_3;
                    break;
                }
                default: {
                    logoRes = R.mipmap.ic_play_item_sale_1;
                    break;
                }
            }
            logo.setImageResource(logoRes);

            binding.name.setText(plan.getName());

            float price = plan.getPrice();
            String priceText = plan.formatPrice(price);
            binding.price.setText(priceText);

            String averagePrice = context.getString(R.string.play_plan_format_average_price, plan.getCurrencySymbol(), plan.getAveragePrice());
            binding.averagePrice.setText(averagePrice);

            // Discount is one minus price over list price, with the ratio clamped to at most 1.
            // Price 30 against list price 40 gives ratio 0.75 and sale 0.25, shown as 25. A price
            // above the list price clamps to sale 0, and a zero list price with a nonzero price
            // gives Infinity, which also clamps to 0.
            float ratio = Math.abs(price / plan.getListPrice());
            float sale = 1 - (ratio > 1 ? 1f : ratio);
            // The int cast truncates toward zero, so a sale of 0.259 shows as 25.
            binding.sale.setText(context.getString(R.string.play_plan_sale, (int) (sale * 100)));
            View tvSale = binding.sale;
            Intrinsics.checkNotNullExpressionValue(tvSale, "tvSale");
            // The label hides only when sale is exactly 1, which needs a price of 0 against a
            // nonzero list price; a zero discount still shows.
            tvSale.setVisibility((sale != 1f) ? View.VISIBLE : View.GONE);

            View root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            // Each bind creates a new LongRef, so click throttling applies to one bound row and not
            // across the whole list.
            root.setOnClickListener(new SelectedPlanClickListener(new LongRef(), this, selectedHolder));
        } else if (holder instanceof UnselectedPlanViewHolder) {
            // Mirrors the selected branch with the unselected binding, using the same logo cycle
            // and discount rules.
            UnselectedPlanViewHolder unselectedHolder = (UnselectedPlanViewHolder) holder;

            PlanDetail item = getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            PlanDetail plan = (PlanDetail) item;
            ItemPlanUnselectedBinding binding = unselectedHolder.binding;


            Context context = binding.root.getContext();

            int boundPosition = unselectedHolder.getBindingAdapterPosition();

            ImageView logo = binding.logo;
            int logoRes;
            switch (boundPosition % 3) {
                case 0: {
                    logoRes = R.mipmap.ic_play_item_sale_1;
                    break;
                }
                case 1: {
                    logoRes = R.mipmap.ic_play_item_sale_2;
                    break;
                }
                case 2: {
                    logoRes = R.mipmap.ic_play_item_sale_3;
                    break;
                }
                default: {
                    logoRes = R.mipmap.ic_play_item_sale_1;
                    break;
                }
            }
            logo.setImageResource(logoRes);

            binding.name.setText(plan.getName());

            float price = plan.getPrice();
            String priceText = plan.formatPrice(price);
            binding.price.setText(priceText);

            String averagePrice = context.getString(R.string.play_plan_format_average_price, plan.getCurrencySymbol(), plan.getAveragePrice());
            binding.averagePrice.setText(averagePrice);

            float ratio = Math.abs(price / plan.getListPrice());
            float sale = 1 - (ratio > 1 ? 1f : ratio);
            binding.sale.setText(context.getString(R.string.play_plan_sale, (int) (sale * 100)));
            View tvSale = binding.sale;
            Intrinsics.checkNotNullExpressionValue(tvSale, "tvSale");
            tvSale.setVisibility((sale != 1f) ? View.VISIBLE : View.GONE);

            View root = binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "root");
            // Same per-bind throttle as the selected row, with the listener type matching this
            // holder.
            root.setOnClickListener(new UnselectedPlanClickListener(new LongRef(), this, unselectedHolder));
        }
    }

    /**
     * Only the position equal to selectedPosition gets the selected layout; with -1, every row is
     * unselected.
     */
    @Override
    public final int getItemViewType(int position) {
        return position == selectedPosition ?
                R.layout.item_play_plan :
                R.layout.item_play_plan_unselected;
    }

    /**
     * Rows are matched by planId. Their contents are compared through Intrinsics.areEqual on the whole
     * PlanDetail.
     */
    public static final class PlanDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Intrinsics.areEqual((PlanDetail) oldItem, (PlanDetail) newItem);
        }

        /**
         * A matching planId tells DiffUtil this is the same row, so changed contents rebind it in
         * place rather than moving it.
         */
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            PlanDetail diffOld = (PlanDetail) oldItem;
            PlanDetail diffNew = (PlanDetail) newItem;
            return diffOld.getPlanId() == diffNew.getPlanId();
        }
    }

    /**
     * Inflates the selected layout without attaching it to the parent, then looks up five child
     * views in a fixed order.
     */
    public final class SelectedPlanViewHolder extends RecyclerView.ViewHolder {

        public final ItemPlanBinding binding;

        public SelectedPlanViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_play_plan, parent, false));
            View itemView = this.itemView;
            int id;
            id = R.id.ivLogo;
            // id always holds the last id tried, so when a lookup returns null the exception below
            // names the first missing view.
            ImageView logo = (ImageView) ViewBindings.findChildViewById(itemView, id);
            if (logo != null) {
                id = R.id.tvAveragePrice;
                TextView averagePrice = (TextView) ViewBindings.findChildViewById(itemView, id);
                if (averagePrice != null) {
                    id = R.id.tvName;
                    TextView name = (TextView) ViewBindings.findChildViewById(itemView, id);
                    if (name != null) {
                        id = R.id.tvPrice;
                        TextView price = (TextView) ViewBindings.findChildViewById(itemView, id);
                        if (price != null) {
                            id = R.id.tvSale;
                            TextView sale = (TextView) ViewBindings.findChildViewById(itemView, id);
                            if (sale != null) {
                                binding = new ItemPlanBinding(itemView, logo, averagePrice, name, price, sale);
                                return;
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. For example, a layout without tvPrice
            // reports tvPrice, because the lookups stop at the first miss.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
        }
    }

    /**
     * Performs the same ordered lookup against the unselected layout and produces an
     * ItemPlanUnselectedBinding.
     */
    public final class UnselectedPlanViewHolder extends RecyclerView.ViewHolder {

        public final ItemPlanUnselectedBinding binding;

        public UnselectedPlanViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_play_plan_unselected, parent, false));
            View itemView = this.itemView;

            int id;
            id = R.id.ivLogo;
            ImageView logo = (ImageView) ViewBindings.findChildViewById(itemView, id);
            if (logo != null) {
                id = R.id.tvAveragePrice;
                TextView averagePrice = (TextView) ViewBindings.findChildViewById(itemView, id);
                if (averagePrice != null) {
                    id = R.id.tvName;
                    TextView name = (TextView) ViewBindings.findChildViewById(itemView, id);
                    if (name != null) {
                        id = R.id.tvPrice;
                        TextView price = (TextView) ViewBindings.findChildViewById(itemView, id);
                        if (price != null) {
                            id = R.id.tvSale;
                            TextView sale = (TextView) ViewBindings.findChildViewById(itemView, id);
                            if (sale != null) {
                                binding = new ItemPlanUnselectedBinding(itemView, logo, averagePrice, name, price, sale);
                                return;
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
        }
    }

    /**
     * Hands the shared diff callback to ListAdapter, which uses it to diff each list passed to
     * submitList.
     */
    public PlanAdapter() {
        super(DIFF_CALLBACK);
    }
}
