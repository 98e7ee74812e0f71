package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.OrderInfo;
import com.evnozo.core.repository.entity.PaymentMethod;
import com.evnozo.core.repository.entity.PaymentRecord;
import com.evnozo.core.repository.entity.PlanDetail;
import coroutines.Continuation;
import java.util.List;
import com.evnozo.core.repository.common.Resource;
import stdlib.Unit;

/**
 * Order and payment calls; submitPayment's continuation is untyped, unlike the rest.
 */
public interface OrderRepository {
    Object cancelPayment(String orderId, Continuation<? super Resource<Unit>> continuation);

    /**
     * Same as createOrder but also takes a channel string.
     */
    Object createCouponOrder(int planId, String payType, String coupon, String channel, Continuation<? super Resource<OrderInfo>> continuation);

    Object createOrder(int planId, String payType, String coupon, Continuation<? super Resource<OrderInfo>> continuation);

    Object createPlanOrder(int planId, String payType, String coupon, Continuation<? super Resource<OrderInfo>> continuation);

    Object fetchLatestOrder(Continuation<? super Resource<OrderInfo>> continuation);

    Object fetchOrder(int planId, String payType, Continuation<? super Resource<OrderInfo>> continuation);

    Object fetchPaymentMethods(Continuation<? super Resource<? extends List<PaymentMethod>>> continuation);

    Object fetchPaymentRecord(String orderId, Continuation<? super Resource<PaymentRecord>> continuation);

    Object fetchPlanDetails(Continuation<? super Resource<? extends List<PlanDetail>>> continuation);

    Object fetchRechargeUrl(Continuation<? super Resource<String>> continuation);

    Object queryPayment(String orderId, String payType, Continuation<? super Resource<PaymentRecord>> continuation);

    Object submitPayment(String orderId, String payload, Continuation continuation);
}
