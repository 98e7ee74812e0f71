/*
 * Declares suspend order and payment calls, each returning a Resource. Orders are created from a
 * type, an id and a channel (plain, for a plan, or with a nullable coupon code) and read back by
 * type and id or as the latest. Payments are listed, fetched by app id, queried by id and status,
 * submitted with an order id and purchase token, and cancelled by URL.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.OrderInfo
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PaymentRecord
import com.evnozo.core.repository.entity.PlanDetail
import com.evnozo.core.repository.common.Resource

/**
 * Order and payment calls.
 */
interface OrderRepository {
    suspend fun cancelPayment(url: String): Resource<Unit>

    suspend fun createCouponOrder(type: Int, id: String, couponCode: String?, channel: String): Resource<OrderInfo>

    suspend fun createOrder(type: Int, id: String, channel: String): Resource<OrderInfo>

    suspend fun createPlanOrder(type: Int, id: String, channel: String): Resource<OrderInfo>

    suspend fun fetchLatestOrder(): Resource<OrderInfo>

    suspend fun fetchOrder(type: Int, id: String): Resource<OrderInfo>

    suspend fun fetchPaymentMethods(): Resource<List<PaymentMethod>>

    suspend fun fetchPaymentRecord(appid: String): Resource<PaymentRecord>

    suspend fun fetchPlanDetails(): Resource<List<PlanDetail>>

    suspend fun fetchRechargeUrl(): Resource<String>

    suspend fun queryPayment(paymentId: String, status: String): Resource<PaymentRecord>

    suspend fun submitPayment(orderId: String, purchaseToken: String): Resource<OrderInfo>
}
