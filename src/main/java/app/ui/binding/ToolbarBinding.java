/*
 * Binds an existing app bar view and its inner Toolbar without inflating anything. The FAQ and web
 * screen bindings in this package call bind on their included toolbar view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.welbeno.plex.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout root;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not an AppBarLayout throws
    // ClassCastException even when the toolbar child exists.
    AppBarLayout appBar = (AppBarLayout) rootView;
    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      // Raised when the app bar holds no child with the toolbar ID; the message carries that ID's
      // resource name.
      throw new NullPointerException(
          String.format("Missing required view with ID: %1$s", rootView.getResources().getResourceName(R.id.toolbar))
      );
    }

    return new ToolbarBinding(appBar, toolbar);
  }
}
