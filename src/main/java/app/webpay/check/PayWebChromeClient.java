/*
 * Mirrors WebView page-load progress onto the progress bar in the WebPayActivity's binding. At
 * exactly 100 the bar is hidden. At any other value it is shown and set to that value. The base
 * WebChromeClient handler runs after the bar is updated.
 */
package app.webpay.check;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.welbeno.plex.ui.purchase.pay.WebPayActivity;
import app.ui.binding.WebActivityBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PayWebChromeClient extends WebChromeClient {

  public final WebPayActivity activity;

  @Override
  public final void onProgressChanged(WebView web, int progress) {
    // Only exactly 100 counts as finished, so for example 99 keeps the bar visible and filled to
    // 99.
    if (progress == 100) {
      View progressVisibility = ((WebActivityBinding) activity.getBinding()).progress;
      Intrinsics.checkNotNullExpressionValue(progressVisibility, "bind.progress");
      progressVisibility.setVisibility(View.GONE);
    } else {
      View progressVisibility = ((WebActivityBinding) activity.getBinding()).progress;
      Intrinsics.checkNotNullExpressionValue(progressVisibility, "bind.progress");
      progressVisibility.setVisibility(View.VISIBLE);
      ((WebActivityBinding) activity.getBinding()).progress.setProgress(progress);
    }

    super.onProgressChanged(web, progress);
  }

  public PayWebChromeClient(WebPayActivity activity) {
    this.activity = activity;
  }
}
