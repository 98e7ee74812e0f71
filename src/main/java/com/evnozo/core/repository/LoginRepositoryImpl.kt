/*
 * Logs a user in through several API calls and saves the result. Each call goes through
 * executeApi, which turns the Retrofit response, or any exception, into a Resource. A successful
 * login result then goes to saveUserInfo, which passes the user to updateUser along with the user
 * DAO, the settings store and a credential string. fetchLoginMethods returns the mapped Resource
 * without saving anything, and code 0 means success throughout.
 */
package com.evnozo.core.repository

import api.ApiService
import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.entity.LoginMethod
import com.evnozo.core.repository.entity.UserInfo
import app.channel2.DaoHub
import errors.ErrorMapper
import app.logging.Logger2
import com.evnozo.core.repository.common.Resource
import retrofit2.Response
import app.settings.SettingsStore

internal class LoginRepositoryImpl(
    private val api: ApiService,
    private val setting: SettingsStore,
    private val db: DaoHub,
    private val userRepo: UserRepository,
) : LoginRepository {

    override suspend fun loginWithParams(params: Map<String, String>): Resource<UserInfo> {
        val resource = executeApi(
            call = { api.oauthLogin(params) },
        )
        // OAuth and token logins pass an empty credential, while password and code logins pass the
        // password or code.
        return saveUserInfo(resource, "")
    }

    override suspend fun loginWithPassword(callingCode: String, phone: String, password: String): Resource<UserInfo> {
        val resource = executeApi(
            call = { api.phoneLogin(callingCode, phone, password) },
        )
        return saveUserInfo(resource, password)
    }

    override suspend fun loginWithCode(account: String, code: String): Resource<UserInfo> {
        val resource = executeApi(
            call = { api.login(account, code) },
        )
        return saveUserInfo(resource, code)
    }

    override suspend fun loginWithToken(token: String): Resource<UserInfo> {
        val resource = executeApi(
            call = { api.fetchUserInfo(token) },
        )
        return saveUserInfo(resource, "")
    }

    override suspend fun fetchLoginMethods(): Resource<List<LoginMethod>> = executeApi(
        call = { api.getOauthProviders() },
    )

    // Maps the HTTP status and the API result code to a Resource; any exception becomes an error Resource.
    private inline fun <T> executeApi(call: () -> Response<ApiResult<T>>): Resource<T> = try {
        val response = call()
        val body = response.body()
        val raw = response.raw()
        val httpCode = raw.code
        val headers = raw.headers
        val resource = when {
            // 401 is checked first, so it yields -2 without reading the body and without headers.
            httpCode == 401 -> Resource(-2)
            // A 204 counts as success with no data, so saveUserInfo later turns it into -6.
            httpCode == 204 -> Resource(0, headers = headers)
            // A 200 with body code 0 succeeds, but a 200 with body code 3 falls through to the
            // next branch and keeps 3.
            response.isSuccessful && body != null && body.code == 0 -> Resource(0, body.message, body.data, headers)
            body != null -> Resource(body.code, body.message, headers = headers)
            else -> Resource(-6, "http code:$httpCode")
        }
        if (resource.code != 0) {
            Logger2.tag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
        }
        resource
    } catch (e: Exception) {
        // An exception thrown by call or while reading the response is mapped here instead of
        // propagating.
        ErrorMapper.fromException(e)
    }

    /** A success is saved with [authCredential]; a success without a user (a 204) becomes an error instead. */
    private suspend fun saveUserInfo(resource: Resource<UserInfo>, authCredential: String): Resource<UserInfo> {
        if (resource.code != 0) return resource
        // When data is null, the elvis return leaves before updateUser is called.
        updateUser(db.userDao, setting, resource.data ?: return Resource(-6, "empty data"), authCredential)
        return resource
    }
}
