/*
 * Filters the payment methods delivered for checkout down to those the current plan can use, then
 * shows them in the activity's payment list. A method must clear a subscription restriction, then
 * a top-up-or-subscription test, then a fixed set of accepted ids. If any survive, the bottom bar
 * is shown and the first survivor is selected. The adapter's items are then replaced, so an empty
 * result empties the list and leaves the bar as it was.
 */
package app.plans.ui;

import android.view.View;

import com.evnozo.core.repository.entity.PaymentMethod;
import com.evnozo.core.repository.entity.PlanDetail;
import com.welbeno.plex.ui.purchase.CheckoutActivity;

import java.util.ArrayList;
import java.util.List;

import com.welbeno.plex.databinding.ActivityCheckoutBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutPaymentMethodsHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        List<PaymentMethod> list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "p0");
        CheckoutActivity checkoutActivity = (CheckoutActivity) this.receiver;
        checkoutActivity.getClass();
        List arrayList = new ArrayList();
        for (Object next : list) {
            PaymentMethod paymentMethod = (PaymentMethod) next;
            // The plan is read for every method. If it is unset, an uninitialized-property
            // exception ends the whole update, so the activity must hold its plan before the list
            // arrives.
            PlanDetail planDetail = checkoutActivity.plan;
            boolean include = false;
            if (planDetail != null) {
                paymentMethod.getClass();
                // when the plan cannot be subscribed, subscription methods are limited to these gateways
                boolean restricted = false;
                // Example: for a plan that cannot subscribe, a method with subscription flag 1 and
                // id "alipay_global" is restricted and dropped. The same plan with "paypal" is not
                // restricted.
                if (!planDetail.getCanSubscribe() && 1 == paymentMethod.getCanSubscription()) {
                    String str = paymentMethod.getId();
                    restricted = !(str.equals("paymentwall") || str.equals("paypal") || str.equals("stripe"));
                }
                // With top-up off and a subscription flag of 0, a method is dropped before its id
                // is even looked at.
                if (!restricted && (planDetail.getCanTopUp() || 1 == paymentMethod.getCanSubscription())) {
                    String str = paymentMethod.getId();
                    // Every case label is confirmed by an equals test, so only exact ids match.
                    // Any other id, including a different letter case, falls to default and is
                    // excluded.
                    switch (str.hashCode()) {
                        case -1539354416:
                            if (str.equals("paymentwall")) {
                                include = true;
                            }
                            break;
                        case -995205389:
                            if (str.equals("paypal")) {
                                include = true;
                            }
                            break;
                        case -891985843:
                            if (str.equals("stripe")) {
                                include = true;
                            }
                            break;
                        case -334831238:
                            // Google Play is dropped for an update plan even when every earlier
                            // test passed.
                            if (str.equals("google_play") && !planDetail.isUpdate()) {
                                include = true;
                            }
                            break;
                        case 792416056:
                            if (str.equals("alipay_global")) {
                                include = true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (include) {
                    arrayList.add(next);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("plan");
                throw null;
            }
        }
        if (!arrayList.isEmpty()) {
            View view = ((ActivityCheckoutBinding) checkoutActivity.getBind()).linearBottom;
            Intrinsics.checkNotNullExpressionValue(view, "bind.linearBottom");
            view.setVisibility(View.VISIBLE);
            PaymentMethodAdapter paymentMethodAdapter = checkoutActivity.paymentAdapter;
            if (paymentMethodAdapter != null) {
                paymentMethodAdapter.setSelectedPosition(1);
                checkoutActivity.selectPaymentMethod((PaymentMethod) arrayList.get(0));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        // Items are replaced in place and then notifyDataSetChanged is called. Without that call,
        // the list keeps drawing the old methods.
        PaymentMethodAdapter paymentMethodAdapter2 = checkoutActivity.paymentAdapter;
        if (paymentMethodAdapter2 != null) {
            paymentMethodAdapter2.items.clear();
            paymentMethodAdapter2.items.addAll(arrayList);
            paymentMethodAdapter2.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public CheckoutPaymentMethodsHandler(CheckoutActivity checkoutActivity) {
        super(1, checkoutActivity, CheckoutActivity.class, "updatePaymentMethod", "updatePaymentMethod(Ljava/util/List;)V", 0);
    }
}
