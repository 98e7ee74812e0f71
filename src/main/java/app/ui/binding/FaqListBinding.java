/*
 * Inflates the FAQ screen layout and gathers its feedback button, nested toolbar, card, progress
 * bar and list into one binding. Lookups run in order inside a labelled block. A missing child
 * breaks out with id set to that child, and the method throws naming it. The included toolbar is
 * bound through ToolbarBinding.bind, so the toolbar inside it is checked as well.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welbeno.plex.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FaqListBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CardView markCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  public FaqListBinding(@NonNull View rootView, @NonNull Button feedbackButton,
      @NonNull ToolbarBinding toolbar, @NonNull CardView markCard, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler) {
    this.root = rootView;
    this.feedbackButton = feedbackButton;
    this.toolbar = toolbar;
    this.markCard = markCard;
    this.progress = progress;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FaqListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated standalone and the caller attaches it.
    View rootView = inflater.inflate(R.layout.activity_faq, null, false);
    int id;
    missingId: {
      id = R.id.btnOnlineFeedback;
      Button feedbackButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // bind throws its own NullPointerException, naming toolbar, if the included layout lacks
      // that child. That exception leaves this method directly rather than through the break path
      // below. An include root that is not an AppBarLayout throws ClassCastException.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.mark;
      CardView markCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (markCard == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FaqListBinding(rootView, feedbackButton, binding_toolbar,
          markCard, progress, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
