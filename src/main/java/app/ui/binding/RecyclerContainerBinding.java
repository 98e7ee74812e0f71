/*
 * Wraps a LinearLayout root and the RecyclerView inside it, both supplied by the caller rather
 * than looked up here. getRoot returns the LinearLayout, and the list is reached through the
 * public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import u4.a_2;

public final class RecyclerContainerBinding implements a_2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
