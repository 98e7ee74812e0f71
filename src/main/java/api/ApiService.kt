/*
 * Declares the app's HTTP API as a Retrofit interface, covering sign-in and registration, account
 * binding and verification codes, the server list and connect calls, top-up orders and
 * subscriptions, feedback, FAQs and log upload. Most methods are suspend functions returning
 * Response<ApiResult<T>>, so a caller first checks the HTTP status and then reads the ApiResult
 * envelope. Methods returning Response<Unit> expose only status and headers. The two domain-list
 * methods return Call instead, so the caller decides when and how to run them. Several methods
 * send a custom request_tag_header with a fixed number, passed on unchanged with the request.
 */
package api

import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.entity.AclFileInfo
import com.evnozo.core.repository.entity.CaptchaInfo
import com.evnozo.core.repository.entity.ChannelConfig
import com.evnozo.core.repository.entity.ChannelGroup
import com.evnozo.core.repository.entity.DeviceInfo
import com.evnozo.core.repository.entity.DomainList
import com.evnozo.core.repository.entity.FaqDetail
import com.evnozo.core.repository.entity.FaqType
import com.evnozo.core.repository.entity.FeedbackChat
import com.evnozo.core.repository.entity.InvitationAvailable
import com.evnozo.core.repository.entity.LoginMethod
import com.evnozo.core.repository.entity.OrderInfo
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PaymentRecord
import com.evnozo.core.repository.entity.PlanDetail
import com.evnozo.core.repository.entity.UpgradeInfo
import com.evnozo.core.repository.entity.UploadSignature
import com.evnozo.core.repository.entity.UrgentMessage
import com.evnozo.core.repository.entity.UserInfo
import com.evnozo.core.repository.entity.VerifyAuthCode

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
    /**
     * 获取当前可用ofinvitation码
     */
    @GET("user/invitation-code-available")
    suspend fun getInvitationAvailable(): Response<ApiResult<InvitationAvailable>>

    /**
     * Each map entry becomes one form field under its own key, so the caller must put in exactly
     * the field names the server expects for the chosen provider. An empty map posts an empty
     * form.
     */
    @FormUrlEncoded
    @POST("oauth-login")
    suspend fun oauthLogin(@FieldMap map: Map<String, String>): Response<ApiResult<UserInfo>>


    /**
     * 手机number登录
     */
    @FormUrlEncoded
    @POST("phone-login")
    suspend fun phoneLogin(@Field("calling_code") countryCode: String,
                           @Field("phone_num") mobile: String,
                           @Field("password") psd: String): Response<ApiResult<UserInfo>>

    @GET
    @Headers("request_tag_header: 3")
    fun fetchDomainListV3(@Url url: String): Call<ApiResult<DomainList>>

    /**
     * 获取反馈聊天列表
     */
    @GET("v2/feedback/chat-list")
    suspend fun getFeedbackChatList(@Query(value = "page") page: Int): Response<ApiResult<List<FeedbackChat>>>

    /**
     * 断开连接
     */
    @PATCH("server/{id}/disconnect")
    suspend fun disconnectServer(@Path("id") id: Int): Response<Unit>

    //user重置password
    @FormUrlEncoded
    @PATCH("password/reset/reset-password-by-token")
    suspend fun resetPasswordByToken(
        @Field("calling_code") countryCode: String,
        @Field("phone_num") mobile: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("token") token: String,
        @Field("type") method: String
    ): Response<ApiResult<Any>>

    /**
     * 通知Google Play，更新订单信息
     */
    @FormUrlEncoded
    @POST("topup-order/google-play-notify")
    suspend fun notifyGooglePlayPurchase(
        @Field("payment_method_id") paymentMethodId: String,
        @Field("inapp_purchase_data") purchaseData: String,
        @Field("inapp_data_signature") dataSignature: String
    ): Response<ApiResult<OrderInfo>>

    /**
     * 上传文件到指定url
     */
    @PUT
    @Headers("request_tag_header: 3")
    suspend fun uploadFile(@Url url: String, @Body body: RequestBody): Response<Unit>

    /**
     * The companion calls renameDevice and disconnectActiveDevice each address a single device by
     * a Long device_id.
     */
    @GET("active-devices")
    suspend fun getActiveDevices(): Response<ApiResult<List<DeviceInfo>>>

    /**
     * Sends one message to the v2 chat endpoint, unlike sendFeedback, which posts an email address
     * and text to the plain feedback path. getFeedbackChatList reads the chat back page by page.
     * content_type is sent verbatim, and nothing here checks it against content.
     */
    @FormUrlEncoded
    @POST("v2/feedback/chat-and-list")
    suspend fun sendFeedbackChat(
        @Field("content") content: String,
        @Field("content_type") contentType: String
    ): Response<ApiResult<Any>>

    /**
     * sendPhoneVerification carries a nullable captcha form field; when that field is null it is
     * left out of the request.
     */
    @GET("captcha/getCaptchaLink")
    suspend fun getCaptchaLink(): Response<ApiResult<CaptchaInfo>>


    /**
     * 获取nodeList
     */
    @GET("v2/servers")
    @Headers("request_tag_header: 8")
    suspend fun getServers(): Response<ApiResult<List<ChannelGroup>>>

    //user绑定phone number/  Email
    @FormUrlEncoded
    @PATCH("{type}/binding")
    suspend fun bindAccount(
        @Field("calling_code") countryCode: String,
        @Field("phone_num") mobile: String,
        @Field("email") email: String,
        @Field("verification_code") code: String,
        @Path("type") type: String
    ): Response<ApiResult<Any>>

    /**
     * 获取App的updateinfo
     * @param versionCode    当前app版本号
     * @return App的updateinfo
     */
    @GET("check-updates")
    suspend fun checkUpdates(@Query("version") versionCode: Int): Response<ApiResult<UpgradeInfo>>

    //set/  Cancel server偏好
    @FormUrlEncoded
    @POST("v2/server/{id}/favorite")
    suspend fun setServerFavorite(
        @Path("id") tagId: Int,
        @Field("del_or_add") delOrAdd: Int
    ): Response<ApiResult<Any>>

    /**
     * 连接Server
     * tag_id或者level_id
     */
    @GET("v2/server/connect")
    suspend fun connectServer(
        @Query("tag_id") tagId: Int?,
        @Query("level_id") levelId: Int?
    ): Response<ApiResult<ChannelConfig>>

    //设置invitation码
    @FormUrlEncoded
    @POST("user/invitation-code")
    suspend fun setInvitationCode(@Field("invitation_code") invitationCode: String): Response<ApiResult<Any>>

    /**
     * 获取静态domainconfig
     */
    @GET("static-config/v2/{type}")
    suspend fun getStaticConfig(@Path("type") type: String): Response<ApiResult<DomainList>>

    /**
     * The Unit result makes Retrofit close and discard the body. Only the status code and headers
     * reach the caller. No request_tag_header is attached to this request.
     */
    @GET
    suspend fun fetchRawUrl(@Url url: String): Response<Unit>

    /**
     * The result is a bare UrgentMessage, not an ApiResult, so the JSON at this URL must be the
     * message object itself, unlike getUrgentNotice. The no-cache header tells caches to
     * revalidate before serving, so an outdated copy is not returned.
     */
    @GET
    @Headers("request_tag_header: 3", "Cache-control: no-cache")
    suspend fun fetchUrgentMessage(@Url url: String): Response<UrgentMessage>

    /**
     * 更改密码
     */
    @FormUrlEncoded
    @PATCH("password/change")
    suspend fun changePassword(@Field("old_password") oldPwd: String, @Field("new_password") newPwd: String): Response<ApiResult<Any>>

    /**
     * 重新设置device名字
     */
    @FormUrlEncoded
    @POST("rename-device")
    suspend fun renameDevice(@Field("device_id") id: Long, @Field("device_name") name: String): Response<ApiResult<Any>>

    /**
     * 获取反馈文件上传的url
     */
    @GET("feedback-chat/{file_type}/upload-file-url")
    suspend fun getUploadFileUrl(@Path("file_type") type: String, @Query("file_extension") fileExtension: String): Response<ApiResult<UploadSignature>>


    /**
     * 获取紧急消息
     */
    @GET("urgent-notice")
    suspend fun getUrgentNotice(): Response<ApiResult<UrgentMessage>>

    /**
     * 检查code正确性
     */
    @FormUrlEncoded
    @POST("check-verification-code")
    suspend fun checkVerificationCode(
        @Field("calling_code") countryCode: String?,
        @Field("phone_num") mobile: String?,
        @Field("email") email: String?,
        @Field("verification_code") code: String,
        @Field("type") type: String
    ): Response<ApiResult<VerifyAuthCode>>

    /**
     * 退出登录
     */
    @POST("logout")
    suspend fun logout(): Response<Unit>

    // 手机注册
    @FormUrlEncoded
    @POST("phone-register")
    suspend fun registerByPhone(
        @Field("calling_code") callingCode: String,
        @Field("phone_num") mobile: String,
        @Field("password") psd: String,
        @Field("verification_code") verificationCode: String,
        @Field("invitation_code") invitation_code: String
    ): Response<ApiResult<UserInfo>>

    /**
     * 获取ACL列表
     */
    @GET("acl-list")
    suspend fun getAclList(): Response<ApiResult<List<AclFileInfo>>>

    /**
     * 获取订单statusand信息
     */
    @GET("topup-order/{id}")
    suspend fun getPaymentRecord(@Path("id") orderId:String): Response<ApiResult<PaymentRecord>>

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("topup-order?version=v2")
    suspend fun createTopupOrder(
        @Field("package_id") goodsId: Int,
        @Field("payment_method_id") channelId: String,
        @Field("sub_channel") subChannel: String
    ): Response<ApiResult<OrderInfo>>

    /**
     * The path resolves against the base URL. fetchUserInfo returns the same UserInfo type from a
     * URL the caller supplies.
     */
    @GET("user")
    suspend fun getUserInfo(): Response<ApiResult<UserInfo>>

    /**
     * The payload is a single string inside ApiResult, and it is not parsed any further here.
     */
    @GET("get-stripe-data")
    suspend fun getStripeData(): Response<ApiResult<String>>

    /**
     * 从指定url获取更新信息
     */
    @GET
    @Headers("request_tag_header:1")
    suspend fun fetchUpgradeInfo(@Url url:String): Response<ApiResult<UpgradeInfo>>

    /**
     * The order calls createTopupOrder, createTopup and createSubscription each send the chosen
     * package as an Int package_id, together with a String payment_method_id.
     */
    @GET("v2/topup-packages")
    suspend fun getTopupPackages(): Response<ApiResult<List<PlanDetail>>>

    /**
     * 获取指定url的原始响应
     */
    @GET
    @Headers("request_tag_header: 11")
    suspend fun fetchUrlResponse(@Url url: String): Response<ResponseBody>

    // user设置密码
    @FormUrlEncoded
    @PATCH("password/set")
    suspend fun setPassword(
        @Field("password") newPwd: String
    ): Response<ApiResult<Any>>

    /**
     * 断开某device
     */
    @POST("disconnect-active-device")
    suspend fun disconnectActiveDevice(@Query("device_id") id: Long): Response<ApiResult<Any>>

    /**
     * 获取支持的支付方式
     */
    @GET("v2/extended-payment-methods")
    suspend fun getPaymentMethods(): Response<ApiResult<List<PaymentMethod>>>

    /**
     * StripePayment
     */
    @FormUrlEncoded
    @PATCH("topup-order/{id}/stripe/complete-purchase")
    suspend fun completeStripePurchase(
        @Path("id") orderId: String,
        @Field("stripeToken") token: String
    ): Response<ApiResult<PaymentRecord>>


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(@Field("email") email: String, @Field("password") password: String): Response<ApiResult<UserInfo>>

    /**
     * Path handling and result type match fetchDomainListV3. The only difference on the wire is
     * the request_tag_header value, 1 here instead of 3.
     */
    @GET
    @Headers("request_tag_header: 1")
    fun fetchDomainList(@Url url: String): Call<ApiResult<DomainList>>

    /**
     * The id fills the path directly; for example, 7 requests faq-by-type/7.
     */
    @GET("faq-by-type/{id}")
    suspend fun getFaqsByType(@Path("id") typeId: Int): Response<ApiResult<List<FaqDetail>>>

    /**
     * 检查IP
     */
    @GET("checkIp")
    suspend fun checkIp(): Response<ApiResult<String>>

    //uploading日志
    @Headers("request_tag_header: 4")
    @FormUrlEncoded
    @POST("logs")
    suspend fun uploadLogs(@Field("content") logContent: String): Response<Unit>


    //user更改email
    @FormUrlEncoded
    @POST("email/change")
    suspend fun changeEmail(
        @Field("email") email: String,
        @Field("verification_code") code: String
    ): Response<ApiResult<Any>>

    /**
     * 发送phone code
     */
    @FormUrlEncoded
    @POST("verification/phone")
    suspend fun sendPhoneVerification(
        @Field("calling_code") countryCode: String?,
        @Field("phone_num") mobile: String?,
        @Field("captcha") captcha: String?,
        @Query("type") type: String?
    ): Response<ApiResult<Any>>

    /**
     * userCharge
     */
    @FormUrlEncoded
    @POST("topup?version=v2")
    suspend fun createTopup(
        @Field("package_id") goodsId: Int,
        @Field("payment_method_id") channelId: String,
        @Field("sub_channel") subChannel: String
    ): Response<ApiResult<OrderInfo>>


    /**
     * Retrofit resolves a relative path against the base URL, while an absolute URL replaces it.
     * For example, passing "user" requests the same endpoint as getUserInfo.
     */
    @GET
    suspend fun fetchUserInfo(@Url path: String): Response<ApiResult<UserInfo>>

    /**
     * 获取FAQ类型
     */
    @GET("faq-types")
    suspend fun getFaqTypes(): Response<ApiResult<List<FaqType>>>

    /**
     * 发送身份verifying email
     */
    @FormUrlEncoded
    @POST("verification/email")
    suspend fun sendEmailVerification(
        @Field("email") email: String,
        @Field("type") type: String
    ): Response<ApiResult<Any>>


    /**
     * Unlike registerByPhone, which returns UserInfo, this returns ApiResult<Any>, so no user
     * object is parsed from the reply. An empty invitationCode is still sent as an empty field.
     */
    @FormUrlEncoded
    @POST("register")
    suspend fun register(@Field("email") email: String, @Field("password") password: String, @Field("invitation_code") invitationCode: String): Response<ApiResult<Any>>

    /**
     * 获取subscription信息
     */
    @GET("topup-subscription/get")
    suspend fun getSubscriptionOrder(): Response<ApiResult<OrderInfo>>


    /**
     * The parameter order here is phone number, then calling code, the reverse of the other phone
     * calls, so positional callers must follow it. A null mobile drops phone_num from the form,
     * while the other two fields are always sent.
     */
    @FormUrlEncoded
    @POST("phone/change")
    suspend fun changePhone(
        @Field("phone_num") mobile: String?,
        @Field("calling_code") countryCode: String,
        @Field("verification_code") code: String
    ): Response<ApiResult<Any>>

    /**
     * 创建subscription订单
     */
    @FormUrlEncoded
    @POST("topup-subscription/create")
    suspend fun createSubscription(
        @Field("package_id") goodsId: Int,
        @Field("payment_method_id") channelId: String,
        @Field("sub_channel") subChannel: String,
        @Field("token") token: String
    ): Response<ApiResult<OrderInfo>>

    /**
     * user反馈
     */
    @FormUrlEncoded
    @POST("feedback")
    suspend fun sendFeedback(@Field("email") email: String, @Field("content") content: String): Response<ApiResult<Any>>

    /**
     * oauthLogin later posts its provider fields as a free-form map.
     */
    @GET("oauth-providers")
    suspend fun getOauthProviders(): Response<ApiResult<List<LoginMethod>>>


    /**
     * Cancel subscription
     */
    @FormUrlEncoded
    @POST("topup-subscription/cancel")
    suspend fun cancelSubscription(
        @Field("subscription_id") orderID: Int,
        @Field("cancel_reason") reason: String
    ): Response<ApiResult<OrderInfo>>
}
