/*
 * Implements VerificationRepository on top of ApiService, where each method makes one suspending
 * API call and turns the Retrofit response into a Resource whose code is 0 on success. Every
 * method runs the same status ladder and logs non-zero outcomes under the HttpError tag. Any
 * thrown Exception is turned into a Resource by ErrorMapper.toResource. The Unit methods then pass
 * their result through withData(Unit), while fetchCaptcha and verifyAuthCode return the typed
 * data. The only shared state is the injected api, so the methods need no call order.
 */
package com.evnozo.core.repository

import api.ApiService
import com.evnozo.core.repository.entity.CaptchaInfo
import com.evnozo.core.repository.entity.VerifyAuthCode
import errors.ErrorMapper
import app.logging.Logger2 as Logger
import com.evnozo.core.repository.common.Resource

/**
 * The class holds no mutable fields, so each call depends only on its arguments and the api.
 */
class AuthCodeRepositoryImpl(private val api: ApiService) : VerificationRepository {
    /**
     * Sends phone and phoneCode through api.changeEmail and reports the outcome as a
     * Resource<Unit>.
     */
    override suspend fun sendSms(
        phone: String,
        phoneCode: String
    ): Resource<Unit> = try {
        val response = api.changeEmail(phone, phoneCode)
        val result = response.body()
        val http = response.raw()
        // The order of these branches decides the result. For example, HTTP 500 with no parsed
        // body reaches the last branch and becomes Resource(-6, "http code:500").
        val checked = when {
            // Checked first, so a 401 gives -2 whatever the body holds.
            http.code == 401 -> Resource(-2)
            // Comes before the body checks because Retrofit gives a null body for 204, which is
            // still reported as success.
            http.code == 204 -> Resource(0, body= http.body)
            // HTTP 200 with a body code of 0 is a success that carries the server message and
            // data.
            response.isSuccessful && result?.code == 0 -> Resource(0, result.message,result.data, http.body)
            // A parsed body with a non-zero code keeps the server's code. For example, HTTP 200
            // with code 5 becomes Resource(5, message).
            result != null -> Resource(result.code, result.message,body = http.body)
            else -> Resource(-6, "http code:${http.code}")
        }
        // Only non-zero results are logged; failures from the catch branch are not logged here.
        if (checked.code != 0) {
            Logger.tag("HttpError").info("request 失败 code=${checked.code} message=${checked.message}")
        }
        checked
    } catch (callFailed: Exception) {
        // CancellationException is also an Exception, so a cancelled call ends here and is mapped
        // like any other failure.
        val errorMapper = ErrorMapper.toResource(callFailed)
        errorMapper
    }.withData(Unit)

    override suspend fun sendEmailCode(
        phone: String,
        email: String,
        captchaCode: String,
        captchaText: String
    ): Resource<Unit> = try {
        // Passes all four arguments to sendPhoneVerification in this order.
        val response = api.sendPhoneVerification(phone, email, captchaCode, captchaText)
        val result = response.body()
        val http = response.raw()
        val checked = when {
            http.code == 401 -> Resource(-2)
            http.code == 204 -> Resource(0, body= http.body)
            response.isSuccessful && result?.code == 0 -> Resource(0, result.message,result.data, http.body)
            result != null -> Resource(result.code, result.message, body=http.body)
            else -> Resource(-6, "http code:${http.code}")
        }
        if (checked.code != 0) {
            Logger.tag("HttpError").info("request 失败 code=${checked.code} message=${checked.message}")
        }
        checked
    } catch (callFailed: Exception) {
        val errorMapper = ErrorMapper.toResource(callFailed)
        errorMapper
    }.withData(Unit)

    override suspend fun checkAuthCode(
        email: String,
        emailCode: String
    ): Resource<Unit> = try {
        // Sends email and emailCode to sendEmailVerification.
        val response = api.sendEmailVerification(email, emailCode)
        val result = response.body()
        val http = response.raw()
        val checked = when {
            http.code == 401 -> Resource(-2)
            http.code == 204 -> Resource(0, body= http.body)
            response.isSuccessful && result?.code == 0 -> Resource(0, result.message, result.data, http.body)
            result != null -> Resource(result.code, result.message, body=http.body)
            else -> Resource(-6, "http code:${http.code}")
        }
        if (checked.code != 0) {
            Logger.tag("HttpError").info("request 失败 code=${checked.code} message=${checked.message}")
        }
        checked
    } catch (callFailed: Exception) {
        val errorMapper = ErrorMapper.toResource(callFailed)
        errorMapper
    }.withData(Unit)

    override suspend fun bindEmail(
        phone: String,
        phoneCode: String,
        email: String
    ): Resource<Unit> = try {
        // Sends phone, phoneCode and email to changePhone.
        val response = api.changePhone(phone, phoneCode, email)
        val result = response.body()
        val http = response.raw()
        val checked = when {
            http.code == 401 -> Resource(-2)
            http.code == 204 -> Resource(0, body= http.body)
            response.isSuccessful && result?.code == 0 -> Resource(0, result.message, result.data, http.body)
            result != null -> Resource(result.code, result.message, body=http.body)
            else -> Resource(-6, "http code:${http.code}")
        }
        if (checked.code != 0) {
            Logger.tag("HttpError").info("request 失败 code=${checked.code} message=${checked.message}")
        }
        checked
    } catch (callFailed: Exception) {
        val errorMapper = ErrorMapper.toResource(callFailed)
        errorMapper
    }.withData(Unit)

    /**
     * The type is chosen before the try. A non-empty email gives "email" even when phone fields
     * are also set. Otherwise both phoneNumber and areaCode must be non-empty to give "phone".
     */
    override suspend fun bindPhoneWithCode(
        areaCode: String,
        phoneNumber: String,
        email: String,
        phoneCode: String
    ): Resource<Unit> {
        // invalid arguments are thrown to the caller, not mapped to a Resource
        val type = if (email.isNotEmpty()) "email" else if (phoneNumber.isNotEmpty() && areaCode.isNotEmpty()) "phone" else throw IllegalArgumentException("verifyBindAuthCode 邮箱 or 手机参数异常")
        return try {
            // Every argument is sent whichever type was chosen, so unused fields go out as given,
            // possibly empty.
            val response = api.bindAccount(areaCode, phoneNumber, email, phoneCode, type = type)
            val result = response.body()
            val http = response.raw()
            val checked = when {
                http.code == 401 -> Resource(-2)
                http.code == 204 -> Resource(0, body= http.body)
                response.isSuccessful && result?.code == 0 -> Resource(0, result.message, result.data, http.body)
                result != null -> Resource(result.code, result.message, body=http.body)
                else -> Resource(-6, "http code:${http.code}")
            }
            if (checked.code != 0) {
                Logger.tag("HttpError").info("request 失败 code=${checked.code} message=${checked.message}")
            }
            checked
        } catch (callFailed: Exception) {
            val errorMapper = ErrorMapper.toResource(callFailed)
            errorMapper
        }.withData(Unit)
    }

    /**
     * Returns the typed CaptchaInfo Resource without withData. On a 204 or a failure, the Resource
     * carries no captcha data.
     */
    override suspend fun fetchCaptcha(
    ): Resource<CaptchaInfo> = try {
        val response = api.getCaptchaLink()
        val result = response.body()
        val http = response.raw()
        val checked = when {
            http.code == 401 -> Resource(-2)
            http.code == 204 -> Resource(0, body= http.body)
            response.isSuccessful && result?.code == 0 -> Resource(0, result.message, result.data, http.body)
            result != null -> Resource(result.code, result.message, body=http.body)
            else -> Resource(-6, "http code:${http.code}")
        }
        if (checked.code != 0) {
            Logger.tag("HttpError").info("request 失败 code=${checked.code} message=${checked.message}")
        }
        checked
    } catch (callFailed: Exception) {
        val errorMapper = ErrorMapper.toResource(callFailed)
        errorMapper
    }

    /**
     * Same choice as bindPhoneWithCode, except that the phone path requires phone and phoneCode.
     * For example, empty email, phone "123" and empty phoneCode throw before any request.
     */
    override suspend fun verifyAuthCode(
        phone: String,
        phoneCode: String,
        email: String,
        emailCode: String
    ): Resource<VerifyAuthCode> {
        // invalid arguments are thrown to the caller, not mapped to a Resource
        val type = if (email.isNotEmpty()) "email" else if (phone.isNotEmpty() && phoneCode.isNotEmpty()) "phone" else throw IllegalArgumentException("verifyAuthCode 邮箱 or 手机参数异常")
        return try {
            // type tells the API which pair of values to check, and all four values are still
            // passed.
            val response = api.checkVerificationCode(phone, phoneCode, email, emailCode, type = type)
            val result = response.body()
            val http = response.raw()
            val checked = when {
                http.code == 401 -> Resource(-2)
                http.code == 204 -> Resource(0, body= http.body)
                // On success the VerifyAuthCode data is returned as is, with no withData step.
                response.isSuccessful && result?.code == 0 -> Resource(0, result.message, result.data, http.body)
                result != null -> Resource(result.code, result.message, body=http.body)
                else -> Resource(-6, "http code:${http.code}")
            }
            if (checked.code != 0) {
                Logger.tag("HttpError").info("request 失败 code=${checked.code} message=${checked.message}")
            }
            checked
        } catch (callFailed: Exception) {
            val errorMapper = ErrorMapper.toResource(callFailed)
            errorMapper
        }
    }
}
