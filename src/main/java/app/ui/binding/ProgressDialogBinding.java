/*
 * Inflates the progress dialog layout and binds its card root and message text; when the message
 * view cannot be found, it throws naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.welbeno.plex.R;

import g2.d_2;
import u4.a_2;

public final class ProgressDialogBinding implements a_2 {
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView messageText;

  public ProgressDialogBinding(@NonNull CardView rootView, @NonNull TextView messageText) {
    this.root = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_progress, null, false);
    TextView messageText = (TextView) d_2.g(R.id.tvMessage, rootView);
    if (messageText == null) {
      // The message has the same form as in the other bindings, built with String.format and the
      // resource name in place of %1$s.
      throw new NullPointerException(
          String.format("Missing required view with ID: %1$s", rootView.getResources().getResourceName(R.id.tvMessage))
      );
    }

    // The root element must be a CardView, or this cast throws ClassCastException before the
    // binding is made.
    return new ProgressDialogBinding((CardView) rootView, messageText);
  }
}
