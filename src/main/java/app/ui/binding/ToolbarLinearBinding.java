/*
 * Holds a caller-built LinearLayout root together with a ToolbarBinding for the toolbar inside it.
 * getRoot returns the outer layout, while the toolbar's own root stays reachable through the
 * toolbar field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import u4.a_2;

public final class ToolbarLinearBinding implements a_2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ToolbarBinding toolbar;

  public ToolbarLinearBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar) {
    this.root = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
