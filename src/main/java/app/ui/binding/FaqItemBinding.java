/*
 * Inflates the FAQ row layout and binds its root and name text; inflate throws
 * NullPointerException naming the first required child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welbeno.plex.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView nameText;

  public FaqItemBinding(@NonNull View rootView, @NonNull TextView nameText) {
    this.root = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching to parent. The root stays a plain View with no cast, so any root
    // element type is accepted.
    View rootView = inflater.inflate(R.layout.item_faq, parent, false);
    int id;
    missingId: {
      // The arrow image must exist, so a layout without it fails here, even though only the name
      // text is kept in the binding.
      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new FaqItemBinding(rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
