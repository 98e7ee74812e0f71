/*
 * Wraps each account call on the API in one shared response mapping and returns the outcome as a
 * Resource instead of throwing. Each method calls one ApiService function, turns the HTTP status
 * and body into a code (0 for success, -2 for 401, -6 for a missing body, otherwise the server's
 * own code), logs any nonzero code, and turns exceptions into a Resource through toAppError.
 * changePassword and sendCode also write the password to SettingsStore on success. registerUser
 * also passes the new user and the email to updateUser with the user DAO from DaoHub.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.InvitationAvailable
import com.evnozo.core.repository.entity.UserInfo
import com.evnozo.core.repository.common.Resource
import errors.toAppError
import app.channel2.DaoHub
import api.ApiService
import app.logging.Logger2
import app.settings.SettingsStore

/**
 * setting and db are written only after a call returns code 0, so a failed request never changes
 * stored account state.
 */
class AccountRepositoryImpl(
    private val setting: SettingsStore,
    private val db: DaoHub,
    private val api: ApiService,
) : AccountRepository {

    /**
     * Returns the mapped Resource directly, with no local side effects.
     */
    override suspend fun fetchInvitationAvailable(): Resource<InvitationAvailable> {
        return try {
            val resp = api.getInvitationAvailable()
            val body = resp.body()
            // Branch order matters: 401 is checked before any body, and 204 is checked before the
            // body tests because a 204 has no body. For example, 204 gives code 0 with null data,
            // while 500 with no body gives -6 and "http code:500".
            val resource: Resource<InvitationAvailable> = when {
                resp.code() == 401 ->
                    Resource(-2)
                resp.code() == 204 ->
                    Resource(0, headers = resp.headers())
                resp.isSuccessful && body != null && body.code == 0 ->
                    Resource(0, body.message, body.data, resp.headers())
                // Any body whose code is not 0 is passed through with its message. For example,
                // 200 with body code 1003 gives Resource(1003, message) and no data.
                body != null ->
                    Resource(body.code, body.message, headers = resp.headers())
                else ->
                    Resource(-6, "http code:${resp.code()}")
            }
            // Only failures are logged. Success, including an empty 204, writes nothing.
            if (resource.code != 0) Logger2.tag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
            resource
        } catch (e: Exception) {
            // Any exception thrown by the call or by reading the response ends here, so callers
            // get a Resource instead of an exception.
            e.toAppError()
        }
    }

    override suspend fun updateProfile(
        callingCode: String,
        phone: String,
        email: String,
        code: String,
        password: String
    ): Resource<Unit> {
        // email takes precedence; otherwise both phone fields are required
        val type = when {
            // With both an email and a phone given, "email" wins. With an empty email and either
            // phone field empty, the exception below is thrown before the try, so it reaches the
            // caller instead of becoming a Resource.
            email.isNotEmpty() -> "email"
            callingCode.isNotEmpty() && phone.isNotEmpty() -> "phone"
            else -> throw IllegalArgumentException("邮箱 or 手机参数异常")
        }

        val result: Resource<Any?> = try {
            // The chosen type is sent along with every field, including the ones that were not
            // used to pick it.
            val resp = api.resetPasswordByToken(callingCode, phone, email, code, password, type)
            val body = resp.body()
            val resource: Resource<Any?> = when {
                resp.code() == 401 ->
                    Resource(-2)
                resp.code() == 204 ->
                    Resource(0, headers = resp.headers())
                resp.isSuccessful && body != null && body.code == 0 ->
                    Resource(0, body.message, body.data, resp.headers())
                body != null ->
                    Resource(body.code, body.message, headers = resp.headers())
                else ->
                    Resource(-6, "http code:${resp.code()}")
            }
            if (resource.code != 0) Logger2.tag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
            resource
        } catch (e: Exception) {
            e.toAppError()
        }
        // The payload is dropped, and the result is returned as a Resource<Unit> through withData.
        return result.withData(Unit)
    }

    /**
     * Sends only invitationCode to api.setInvitationCode and stores nothing locally.
     */
    override suspend fun bindPhone(invitationCode: String): Resource<Unit> {
        val result: Resource<Any?> = try {
            val resp = api.setInvitationCode(invitationCode)
            val body = resp.body()
            val resource: Resource<Any?> = when {
                resp.code() == 401 ->
                    Resource(-2)
                resp.code() == 204 ->
                    Resource(0, headers = resp.headers())
                resp.isSuccessful && body != null && body.code == 0 ->
                    Resource(0, body.message, body.data, resp.headers())
                body != null ->
                    Resource(body.code, body.message, headers = resp.headers())
                else ->
                    Resource(-6, "http code:${resp.code()}")
            }
            if (resource.code != 0) Logger2.tag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
            resource
        } catch (e: Exception) {
            e.toAppError()
        }
        return result.withData(Unit)
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String): Resource<Unit> {
        val result: Resource<Any?> = try {
            val resp = api.changePassword(oldPassword, newPassword)
            val body = resp.body()
            val resource: Resource<Any?> = when {
                resp.code() == 401 ->
                    Resource(-2)
                resp.code() == 204 ->
                    Resource(0, headers = resp.headers())
                resp.isSuccessful && body != null && body.code == 0 ->
                    Resource(0, body.message, body.data, resp.headers())
                body != null ->
                    Resource(body.code, body.message, headers = resp.headers())
                else ->
                    Resource(-6, "http code:${resp.code()}")
            }
            if (resource.code != 0) Logger2.tag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
            resource
        } catch (e: Exception) {
            e.toAppError()
        }

        // The new password is saved only on code 0. A failure, -2 or an exception leaves the
        // stored password unchanged.
        if (result.code == 0) {
            setting.setAccountPassword(newPassword)
        }
        return result.withData(Unit)
    }

    override suspend fun registerUser(
        callingCode: String,
        phone: String,
        email: String,
        password: String,
        inviteCode: String
    ): Resource<UserInfo> {

        val result: Resource<UserInfo> = try {
            val resp = api.registerByPhone(callingCode, phone, email, password, inviteCode)
            val body = resp.body()
            val resource: Resource<UserInfo> = when {
                resp.code() == 401 ->
                    Resource(-2)
                resp.code() == 204 ->
                    Resource(0, headers = resp.headers())
                resp.isSuccessful && body != null && body.code == 0 ->
                    Resource(0, body.message, body.data, resp.headers())
                body != null ->
                    Resource(body.code, body.message, headers = resp.headers())
                else ->
                    Resource(-6, "http code:${resp.code()}")
            }
            if (resource.code != 0) Logger2.tag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
            resource
        } catch (e: Exception) {
            e.toAppError()
        }
        // A success with null data, such as a 204, returns Resource(-6, "empty data") from the
        // elvis. That skips updateUser, and the caller sees a failure even though the server
        // reported success.
        if (result.code == 0) {
            updateUser(db.getUserDao(), setting, result.data ?: return Resource(-6, "empty data"), email)
        }
        // On success this is the server's Resource with its UserInfo and headers, after updateUser
        // has run.
        return result
    }

    /**
     * Sends the password through api.setPassword and, only on code 0, stores the same value with
     * setAccountPassword.
     */
    override suspend fun sendCode(password: String): Resource<Unit> {

        val result: Resource<Any?> = try {
            val resp = api.setPassword(password)
            val body = resp.body()
            val resource: Resource<Any?> = when {
                resp.code() == 401 ->
                    Resource(-2)
                resp.code() == 204 ->
                    Resource(0, headers = resp.headers())
                resp.isSuccessful && body != null && body.code == 0 ->
                    Resource(0, body.message, body.data, resp.headers())
                body != null ->
                    Resource(body.code, body.message, headers = resp.headers())
                else ->
                    Resource(-6, "http code:${resp.code()}")
            }
            if (resource.code != 0) Logger2.tag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
            resource
        } catch (e: Exception) {
            e.toAppError()
        }

        if (result.code == 0) {
            setting.setAccountPassword(password)
        }
        return result.withData(Unit)
    }

    /**
     * The String comes from the data of api.checkIp. A 204 gives code 0 with null data, so callers
     * must handle success with no value.
     */
    override suspend fun fetchToken(): Resource<String> {
        return try {
            val resp = api.checkIp()
            val body = resp.body()
            val resource: Resource<String> = when {
                resp.code() == 401 ->
                    Resource(-2)
                resp.code() == 204 ->
                    Resource(0, headers = resp.headers())
                resp.isSuccessful && body != null && body.code == 0 ->
                    Resource(0, body.message, body.data, resp.headers())
                body != null ->
                    Resource(body.code, body.message, headers = resp.headers())
                else ->
                    Resource(-6, "http code:${resp.code()}")
            }
            if (resource.code != 0) Logger2.tag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
            resource
        } catch (e: Exception) {
            e.toAppError()
        }
    }

    /**
     * Sends callingCode, phone and password to api.register and writes nothing to settings or the
     * database.
     */
    override suspend fun resetPassword(
        callingCode: String,
        phone: String,
        password: String
    ): Resource<Unit> {
        val result: Resource<Any?> = try {
            val resp = api.register(callingCode, phone, password)
            val body = resp.body()
            val resource: Resource<Any?> = when {
                resp.code() == 401 ->
                    Resource(-2)
                resp.code() == 204 ->
                    Resource(0, headers = resp.headers())
                resp.isSuccessful && body != null && body.code == 0 ->
                    Resource(0, body.message, body.data, resp.headers())
                body != null ->
                    Resource(body.code, body.message, headers = resp.headers())
                else ->
                    Resource(-6, "http code:${resp.code()}")
            }
            if (resource.code != 0) Logger2.tag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
            resource
        } catch (e: Exception) {
            e.toAppError()
        }
        // As in the other Unit methods, the code and message are kept and the payload is replaced
        // by Unit through withData.
        return result.withData(Unit)
    }
}
