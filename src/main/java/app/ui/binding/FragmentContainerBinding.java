/*
 * Holds a caller-supplied FragmentContainerView as the binding root and returns it from getRoot;
 * nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import u4.a_2;

public final class FragmentContainerBinding implements a_2 {
  @NonNull
  public final FragmentContainerView root;

  public FragmentContainerBinding(@NonNull FragmentContainerView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
