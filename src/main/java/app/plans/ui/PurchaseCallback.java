/*
 * Outcomes a purchase flow reports: being dismissed, a payment's final state with its plan and
 * method, and a coarse purchase action.
 */
package app.plans.ui;

import com.evnozo.core.repository.entity.PaymentMethod;
import com.evnozo.core.repository.entity.PaymentRecord;
import com.evnozo.core.repository.entity.PlanDetail;

public interface PurchaseCallback {
    void onDismiss();

    void onPaymentResult(PaymentRecord.PaymentState paymentState, PlanDetail planDetail, PaymentMethod paymentMethod, boolean flag);

    void onPurchaseAction(PurchaseAction purchaseAction);
}
