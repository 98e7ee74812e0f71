/*
 * Groups the account calls that are keyed by credentials, codes and tokens: password change,
 * invitation binding and availability, registration with a verification code, and token-based
 * profile updates. updateProfile defaults callingCode, phone and email to empty strings, so a
 * caller fills in only the route it used.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.InvitationAvailable
import com.evnozo.core.repository.entity.UserInfo
import com.evnozo.core.repository.common.Resource

/**
 * Every method is a suspend entry point that returns its result wrapped in Resource.
 */
interface AccountRepository {
    /** Binds an invitation code to the account. */
    suspend fun bindPhone(invitationCode: String): Resource<Unit>

    /**
     * Needs the current password alongside the new one.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): Resource<Unit>

    suspend fun fetchInvitationAvailable(): Resource<InvitationAvailable>

    /**
     * The default delegates to fetchInvitationAvailable, so implementations need to supply only
     * that method.
     */
    suspend fun checkInvitation(): Resource<InvitationAvailable> = fetchInvitationAvailable()

    /** The caller's IP as the server sees it. */
    suspend fun fetchToken(): Resource<String>

    /** Registers by phone and stores the new user locally. */
    suspend fun registerUser(callingCode: String, phone: String, password: String, code: String, inviteCode: String): Resource<UserInfo>

    /** Registers by e-mail. */
    suspend fun resetPassword(email: String, password: String, invitationCode: String): Resource<Unit>

    /** Sets the password of an account that has none. */
    suspend fun sendCode(password: String): Resource<Unit>

    /** Sets a new password with the token of a checked verification code, by e-mail or by phone. */
    suspend fun updateProfile(callingCode: String = "", phone: String = "", email: String = "", password: String, token: String): Resource<Unit>
}
