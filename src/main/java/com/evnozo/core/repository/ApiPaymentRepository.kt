/*
 * Wraps each remote payment and order call of ApiService in a Resource, so callers get one result
 * shape instead of HTTP responses or thrown exceptions. Every method except cancelPayment follows
 * the same steps. It makes the suspend call, reads the parsed body and the raw response, and picks
 * a Resource through an ordered when on the HTTP status and the body code. It then logs any
 * nonzero outcome and hands exceptions to ErrorMapper. cancelPayment instead fetches a given URL
 * and checks only isSuccessful.
 */
package com.evnozo.core.repository

import api.ApiService
import app.logging.Logger2
import com.evnozo.core.repository.entity.OrderInfo
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PaymentRecord
import com.evnozo.core.repository.entity.PlanDetail
import com.evnozo.core.repository.common.Resource
import errors.ErrorMapper
import java.io.IOException

/**
 * Implements OrderRepository. The injected api is the only state and is never reassigned, so the
 * methods do not depend on each other or on call order.
 */
class ApiPaymentRepository(
    private val api: ApiService
) : OrderRepository {

    /**
     * Reports a purchase token for orderId. The reply's OrderInfo becomes data only when both the
     * HTTP status and the body code signal success.
     */
    override suspend fun submitPayment(
        orderId: String,
        purchaseToken: String
    ): Resource<OrderInfo> {
        // The call and the mapping both sit inside try, so an exception thrown by the network call
        // or while reading the response comes back as a Resource from ErrorMapper.map instead of
        // escaping the suspend function.
        return try {
            // Sends the fixed channel string "google_play" ahead of orderId and purchaseToken, so
            // callers supply only the order and the token.
            val resp = api.notifyGooglePlayPurchase("google_play", orderId, purchaseToken)
            val body = resp.body()
            val raw = resp.raw()
            // The first matching condition wins. A 401 returns code -2 with no message even if a
            // body was parsed. A 204 carries no content, so body is null there; it is caught
            // before the success branch, which would otherwise fail on body?.code and fall through
            // to the -6 case.
            val requestResult: Resource<OrderInfo> = when {
                raw.code == 401 -> Resource(code = -2)
                // A 204 counts as success, but no data is passed, so callers must handle code 0
                // with no payload.
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                // Needs both a 2xx status and a parsed body whose code is 0. For example, HTTP 200
                // with body code 0 gives Resource(code = 0) carrying body.message and body.data.
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                // Reached when a body exists but its code is not 0; HTTP 200 with body code 5
                // becomes Resource(code = 5) with the server message, and the server code passes
                // through unchanged. When no body was parsed, for example HTTP 500 with body()
                // null, the else branch builds code -6 with the message "http code:500".
                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            // Every nonzero outcome is logged under the HttpError tag, the 401 case included.
            // Exceptions handled by the catch below skip this log.
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            // Whatever Resource ErrorMapper returns for the exception is passed back as is.
            ErrorMapper.map(e)
        }
    }

    /**
     * Applies the same status-to-Resource mapping as submitPayment to api.getPaymentRecord for the
     * given appid.
     */
    override suspend fun fetchPaymentRecord(appid: String): Resource<PaymentRecord> {
        return try {
            val resp = api.getPaymentRecord(appid)
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<PaymentRecord> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Reads no body code. It requests url directly through api.fetchRawUrl and judges the outcome
     * by HTTP status alone.
     */
    override suspend fun cancelPayment(url: String): Resource<Unit> {
        return try {
            val resp = api.fetchRawUrl(url)
            // Any 2xx status yields code 0 with whatever resp.body() returned. A 401 is not
            // singled out here and lands in the failure branch with code -6.
            if (resp.isSuccessful) {
                Resource(code = 0, data = resp.body(), rawBody = resp.raw().body)
            } else {
                Logger2.withTag("HttpError").error("requestOriginal 失败")
                // The returned message carries the HTTP status, for example "direct http
                // code:404", while the logged line carries no details.
                Resource(code = -6, message = "direct http code:${resp.raw().code}")
            }
        } catch (e: IOException) {
            // Only IOException is caught here. Any other exception from the call or from reading
            // the response propagates to the caller instead of becoming a Resource.
            ErrorMapper.map(e)
        }
    }

    /**
     * Sends type, id and channel to api.createTopupOrder and maps the reply as submitPayment does.
     */
    override suspend fun createOrder(
        type: Int,
        id: String,
        channel: String
    ): Resource<OrderInfo> {
        return try {
            val resp = api.createTopupOrder(type, id, channel)
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<OrderInfo> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Takes no arguments. The data is the string held in the body of the api.getStripeData reply,
     * under the same mapping as submitPayment.
     */
    override suspend fun fetchRechargeUrl(): Resource<String> {
        return try {
            val resp = api.getStripeData()
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<String> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Returns the list from api.getTopupPackages. A 204 reply yields code 0 with no list, which
     * callers must tell apart from a list that is merely empty.
     */
    override suspend fun fetchPlanDetails(): Resource<List<PlanDetail>> {
        return try {
            val resp = api.getTopupPackages()
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<List<PlanDetail>> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Uses the same mapping for api.getPaymentMethods; data is whatever list the parsed body
     * holds.
     */
    override suspend fun fetchPaymentMethods(): Resource<List<PaymentMethod>> {
        return try {
            val resp = api.getPaymentMethods()
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<List<PaymentMethod>> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Passes paymentId and status to api.completeStripePurchase and returns the PaymentRecord from
     * its reply, mapped as in submitPayment.
     */
    override suspend fun queryPayment(paymentId: String, status: String): Resource<PaymentRecord> {
        return try {
            val resp = api.completeStripePurchase(paymentId, status)
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<PaymentRecord> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Same shape as createOrder but calls api.createTopup. Both pass type, id and channel in that
     * order.
     */
    override suspend fun createPlanOrder(
        type: Int,
        id: String,
        channel: String
    ): Resource<OrderInfo> {
        return try {
            val resp = api.createTopup(type, id, channel)
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<OrderInfo> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Takes no arguments and returns the OrderInfo from api.getSubscriptionOrder under the shared
     * mapping.
     */
    override suspend fun fetchLatestOrder(): Resource<OrderInfo> {
        return try {
            val resp = api.getSubscriptionOrder()
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<OrderInfo> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    override suspend fun createCouponOrder(
        type: Int,
        id: String,
        couponCode: String?,
        channel: String
    ): Resource<OrderInfo> {
        return try {
            // A null couponCode is sent as an empty string, so the call always receives a non-null
            // value. The arguments go as type, id, channel, coupon, which differs from this
            // method's own parameter order.
            val resp = api.createSubscription(type, id, channel, couponCode ?: "")
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<OrderInfo> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * The request made is api.cancelSubscription(type, id). The OrderInfo in that reply is
     * returned under the shared mapping, so a 401 here yields code -2 like everywhere else.
     */
    override suspend fun fetchOrder(type: Int, id: String): Resource<OrderInfo> {
        return try {
            val resp = api.cancelSubscription(type, id)
            val body = resp.body()
            val raw = resp.raw()
            val requestResult: Resource<OrderInfo> = when {
                raw.code == 401 -> Resource(code = -2)
                raw.code == 204 -> Resource(code = 0, rawBody = raw.body)
                resp.isSuccessful && body?.code == 0 -> Resource(
                    code = 0,
                    message = body.message,
                    data = body.data,
                    rawBody = raw.body
                )

                body != null -> Resource(code = body.code, message = body.message, rawBody = raw.body)
                else -> Resource(code = -6, message = "http code:${raw.code}")
            }
            if (requestResult.code != 0) {
                Logger2.withTag("HttpError")
                    .error("request 失败 code=${requestResult.code} message=${requestResult.message}")
            }
            requestResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }
}
