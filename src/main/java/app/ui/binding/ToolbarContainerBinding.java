/*
 * Groups a LinearLayout root with the binding of a toolbar nested in it, both built by the caller.
 * getRoot returns the LinearLayout, not the toolbar's app bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import u4.a_2;

public final class ToolbarContainerBinding implements a_2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ToolbarBinding toolbar;

  public ToolbarContainerBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar) {
    this.root = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
