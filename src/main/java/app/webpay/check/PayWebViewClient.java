/*
 * Watches navigation in the WebPayActivity's WebView. Every page start is logged. For qualifying
 * payment methods, each page start also shows loading and launches a PaymentCheckCoroutine on the
 * main dispatcher. Both shouldOverrideUrlLoading overloads turn the URL into a string and leave
 * the decision to WebPayActivity.shouldOverrideUrl.
 */
package app.webpay.check;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.logging.Logger2;
import com.evnozo.core.repository.entity.PaymentMethod;
import com.welbeno.plex.ui.purchase.pay.WebPayActivity;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import text.TextFormatter;

public final class PayWebViewClient extends WebViewClient {

  public final WebPayActivity activity;

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favorite) {
    super.onPageStarted(view, url, favorite);
    Logger2.withTag(activity.className)
      .info(TextFormatter.format("onPageStarted url=", url));

    PaymentMethod method = activity.paymentMethod;
    // paymentMethod must be set on the activity before any page starts; if it is null, this throws
    // the Kotlin uninitialized-property exception.
    if (method == null) {
      Intrinsics.throwUninitializedPropertyAccessException("method");
      throw null;
    }

    // Only paymentwall, or paypal outside a subscription, starts the payment check here.
    if (!Intrinsics.areEqual(method.getId(), "paymentwall") &&
      (!Intrinsics.areEqual(method.getId(), "paypal") ||
        this.activity.isSubscription)) {
      return;
    }

    // The check starts on every page start that qualifies; a new check replaces the running one.
    this.activity.showLoading();
    this.activity.launchCoroutine(Dispatchers.getMain(), new PaymentCheckCoroutine(activity, null));
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView web, String url) {
    // A null URL becomes the empty string, so shouldOverrideUrl receives a non-null value from
    // this overload.
    url = url != null ? url : "";
    return WebPayActivity.shouldOverrideUrl(activity, url);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // A null request yields the four-character string "null" through String.valueOf, unlike the
    // String overload, which maps null to an empty string.
    return WebPayActivity.shouldOverrideUrl(activity, String.valueOf(
      (request != null) ? request.getUrl() : null));
  }

  public PayWebViewClient(WebPayActivity activity) {
    this.activity = activity;
  }
}
