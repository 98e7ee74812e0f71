/*
 * RecyclerView holder that wraps a given root view and keeps no binding or other state.
 */
package app.ui.display;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View root) {
        super(root);
    }
}
