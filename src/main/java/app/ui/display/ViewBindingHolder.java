/*
 * RecyclerView holder that keeps a typed view binding next to the Context of its root view.
 */
package app.ui.display;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

    public final VB binding;
    public final Context context;

    public ViewBindingHolder(VB bind) {
        super(bind.getRoot());
        this.binding = bind;
        // The context is read once from the binding's root view, at construction.
        Context context = bind.getRoot().getContext();
        this.context = context;
    }
}
