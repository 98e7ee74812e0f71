/*
 * Pairs a FrameLayout root with one TextView child, both passed in ready-made. getRoot returns the
 * frame, and the text view is reached through the public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import u4.a_2;

public final class FrameTextBinding implements a_2 {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textView;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
