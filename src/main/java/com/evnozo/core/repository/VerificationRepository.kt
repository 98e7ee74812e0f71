/*
 * Every call answers with a Resource, carrying Unit except for the captcha and verifyAuthCode.
 * Where the phone, area code and e-mail parameters have empty-string defaults, a caller names only
 * the phone pair or only the e-mail. The code parameter after them has no default and is always
 * passed. sendEmailCode also takes a captcha's code and text.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.CaptchaInfo
import com.evnozo.core.repository.entity.VerifyAuthCode
import com.evnozo.core.repository.common.Resource

/**
 * Suspend calls for captchas, SMS and e-mail codes, and for binding a phone or an e-mail.
 */
interface VerificationRepository {
    /** Changes the phone. */
    suspend fun bindEmail(phone: String, phoneCode: String, email: String): Resource<Unit>

    /** Binds a phone or an e-mail with its code. */
    suspend fun bindPhoneWithCode(areaCode: String = "", phoneNumber: String = "", email: String = "", phoneCode: String): Resource<Unit>

    /** Sends an e-mail verification code. */
    suspend fun checkAuthCode(email: String, emailCode: String): Resource<Unit>

    suspend fun fetchCaptcha(): Resource<CaptchaInfo>

    /** Sends a phone verification code. */
    suspend fun sendEmailCode(phone: String, email: String, captchaCode: String, captchaText: String): Resource<Unit>

    /** Changes the e-mail. */
    suspend fun sendSms(phone: String, phoneCode: String): Resource<Unit>

    suspend fun verifyAuthCode(phone: String = "", phoneCode: String = "", email: String = "", emailCode: String): Resource<VerifyAuthCode>
}
