/*
 * Holds the views of one row, passed in already found, so code can set the name text and the mark
 * image without looking them up again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** A row of the route-mode picker (layout item_route): the mode's name and its selection mark. */
public final class RouteItemBinding implements ViewBinding {
  public final View root;
  public final ImageView image;
  public final TextView tvName;

  public RouteItemBinding(View root, ImageView image, TextView tvName) {
    this.root = root;
    this.image = image;
    this.tvName = tvName;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
