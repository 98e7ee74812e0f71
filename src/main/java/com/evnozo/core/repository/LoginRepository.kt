/*
 * Declares suspend calls that fetch the list of login methods and sign in with an account and
 * code, with a calling code, phone and password, or with a token.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.LoginMethod
import com.evnozo.core.repository.entity.UserInfo
import com.evnozo.core.repository.common.Resource

/**
 * Each login variant resolves to a UserInfo wrapped in Resource; loginWithParams passes an
 * arbitrary map of form fields.
 */
interface LoginRepository {
    suspend fun fetchLoginMethods(): Resource<List<LoginMethod>>

    suspend fun loginWithCode(account: String, code: String): Resource<UserInfo>

    suspend fun loginWithPassword(callingCode: String, phone: String, password: String): Resource<UserInfo>

    suspend fun loginWithParams(params: Map<String, String>): Resource<UserInfo>

    suspend fun loginWithToken(token: String): Resource<UserInfo>
}
