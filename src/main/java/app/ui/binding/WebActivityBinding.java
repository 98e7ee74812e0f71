/*
 * Inflates the web screen layout and binds its toolbar, progress bar and WebView under a
 * LinearLayout root. The included toolbar is found first and bound through ToolbarBinding.bind.
 * The progress bar and WebView follow, and any missing one makes the method throw naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import com.welbeno.plex.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  public WebActivityBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull ProgressBar progress, @NonNull WebView webView) {
    this.root = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is detached and the caller attaches it.
    View rootView = inflater.inflate(R.layout.activity_web, null, false);
    int id;
    missingId: {
      id = R.id.includeToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // bind may throw on its own if the include lacks its toolbar child. That exception leaves
      // inflate directly, so the labelled break path never sees it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new WebActivityBinding((LinearLayout) rootView, binding_toolbar, progress,
          webView);
    }
    // id still holds the last ID tried, which is the absent one; for example, a missing webView
    // yields a message naming R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
