/*
 * Configures the ModelBinder used for a load on the WebPayActivity. Loading states drive the
 * activity's loader, and an observed UserInfo finishes the activity through WebPayUserInfoLambda.
 * Unlike the Stripe binders, it sets no onResult handler.
 */
package app.webpay.check;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.purchase.pay.WebPayActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebPayBinderInit extends Lambda implements Function1 {

  public final WebPayActivity activity;

  @Override
  public final Object invoke(Object p1) {
    ModelBinder binder = (ModelBinder) p1;
    Intrinsics.checkNotNullParameter(binder, "$this$load");
    binder.onLoading = new WebPayLoadingLambda(this.activity);
    WebPayActivity observe = this.activity;
    binder.observe(observe, new WebPayUserInfoLambda(observe));
    return Unit.INSTANCE;
  }

  public WebPayBinderInit(WebPayActivity activity) {
    super(1);
    this.activity = activity;
  }
}
