/*
 * Inflates the channel list item layout and holds typed references to its root and seven child
 * views, so callers reach them without further lookups. The static inflate method creates the view
 * tree unattached and looks up each required child by ID in a fixed order. It builds the binding
 * only when every child is present; otherwise it throws NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;

import com.evnozo.core.widget.MarqueeTextView;
import com.welbeno.plex.R;
import com.welbeno.plex.widget.FavoriteView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FavoriteView favoriteView;

  @NonNull
  public final ImageView availableIcon;

  @NonNull
  public final ImageView channelIcon;

  /**
   * Kept as a plain View because placeHead is looked up without a cast, so any view type is
   * accepted for it.
   */
  @NonNull
  public final View placeView;

  @NonNull
  public final MarqueeTextView channelName;

  @NonNull
  public final TextView channelPing;

  @NonNull
  public final MarqueeTextView channelSubName;

  public ChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull FavoriteView favoriteView, @NonNull ImageView availableIcon,
      @NonNull ImageView channelIcon, @NonNull View placeView,
      @NonNull MarqueeTextView channelName, @NonNull TextView channelPing,
      @NonNull MarqueeTextView channelSubName) {
    this.root = rootView;
    this.favoriteView = favoriteView;
    this.availableIcon = availableIcon;
    this.channelIcon = channelIcon;
    this.placeView = placeView;
    this.channelName = channelName;
    this.channelPing = channelPing;
    this.channelSubName = channelSubName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the returned view is the layout's own root, not parent; parent
    // only supplies layout parameters and may be null.
    View rootView = inflater.inflate(R.layout.item_channel_child, parent, false);
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the absent view. For
    // example, if tvChannelName is missing, the first four lookups succeed, id becomes
    // R.id.tvChannelName, and the message names it.
    missingId: {
      id = R.id.favoriteView;
      FavoriteView favoriteView = (FavoriteView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteView == null) {
        break missingId;
      }

      id = R.id.ivChannelAvailable;
      ImageView availableIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (availableIcon == null) {
        break missingId;
      }

      id = R.id.ivChannelIcon;
      ImageView channelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.placeHead;
      View placeView = ViewBindings.findChildViewById(rootView, id);
      if (placeView == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      MarqueeTextView channelName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.tvChannelPing;
      TextView channelPing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelPing == null) {
        break missingId;
      }

      id = R.id.tvChannelSubName;
      MarqueeTextView channelSubName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (channelSubName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // any other type.
      return new ChannelItemBinding((LinearLayout) rootView, favoriteView, availableIcon,
          channelIcon, placeView, channelName, channelPing, channelSubName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
