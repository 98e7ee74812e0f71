package app.ui.display;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewHolder that keeps the binding of its item view.
 */
public final class BasicViewHolder extends RecyclerView.ViewHolder {
    /**
     * The binding of this ViewHolder, containing all views associated with this ViewHolder.
     * */
    public final ViewBinding binding;

    /**
     * The binding's root becomes the item view RecyclerView recycles.
     */
    public BasicViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
