/*
 * Loading callback for the web payment load binder. Each boolean the ModelBinder reports is
 * unboxed and handed to the WebPayActivity's loader to switch its loading state.
 */
package app.webpay.check;

import com.welbeno.plex.ui.purchase.pay.WebPayActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WebPayLoadingLambda extends Lambda implements Function1 {

  public final WebPayActivity activity;

  @Override
  public final Object invoke(Object value) {
    boolean boolValue = ((Boolean) value).booleanValue();
    this.activity.getLoader().setLoading(boolValue);
    return Unit.INSTANCE;
  }

  public WebPayLoadingLambda(WebPayActivity activity) {
    super(1);
    this.activity = activity;
  }
}
