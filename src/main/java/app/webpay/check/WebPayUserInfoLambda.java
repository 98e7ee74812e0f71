/*
 * Runs when the load binder delivers a UserInfo. The value is only checked for null; then the
 * WebPayActivity is finished through finishWithResult with 0. The user info itself is not passed
 * along.
 */
package app.webpay.check;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.purchase.pay.WebPayActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebPayUserInfoLambda extends Lambda implements Function1 {

  public final WebPayActivity activity;

  @Override
  public final Object invoke(Object p1) {
    Intrinsics.checkNotNullParameter((UserInfo) p1, "it");
    WebPayActivity webPayActivity = this.activity;
    int REQUEST_CODE = WebPayActivity.REQUEST_CODE;
    webPayActivity.finishWithResult(0);
    return Unit.INSTANCE;
  }

  public WebPayUserInfoLambda(WebPayActivity activity) {
    super(1);
    this.activity = activity;
  }
}
