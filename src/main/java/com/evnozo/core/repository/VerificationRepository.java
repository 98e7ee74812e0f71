package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.CaptchaInfo;
import com.evnozo.core.repository.entity.VerifyAuthCode;
import coroutines.Continuation;
import com.evnozo.core.repository.common.Resource;
import stdlib.Unit;

/**
 * Suspend calls for captchas, SMS and email codes, and for binding a phone or an email.
 */
public interface VerificationRepository {
    Object bindEmail(String email, String code, String password, Continuation<? super Resource<Unit>> continuation);

    Object bindPhoneWithCode(String areaCode, String phone, String code, String captcha, Continuation<? super Resource<Unit>> continuation);

    Object checkAuthCode(String account, String code, Continuation<? super Resource<Unit>> continuation);

    Object fetchCaptcha(Continuation<? super Resource<CaptchaInfo>> continuation);

    Object sendEmailCode(String email, String captchaId, String captcha, String type, Continuation<? super Resource<Unit>> continuation);

    Object sendSms(String phone, String type, Continuation<? super Resource<Unit>> continuation);

    Object verifyAuthCode(String areaCode, String phone, String email, String code, Continuation<? super Resource<VerifyAuthCode>> continuation);

    final class DefaultImpls {
        // Bits 1, 2 and 4 of the mask replace the first three arguments with ""
        public static Object bindPhoneWithCode$default(VerificationRepository verificationRepository, String areaCode, String phone, String code, String captcha, Continuation continuation, int mask) {
            if ((mask & 1) != 0) {
                areaCode = "";
            }
            if ((mask & 2) != 0) {
                phone = "";
            }
            return verificationRepository.bindPhoneWithCode(areaCode, phone, (mask & 4) != 0 ? "" : code, captcha, continuation);
        }

        // Bits 1, 2 and 4 of the mask replace the first three arguments with ""
        public static Object verifyAuthCode$default(VerificationRepository verificationRepository, String areaCode, String phone, String email, String code, Continuation continuation, int mask) {
            if ((mask & 1) != 0) {
                areaCode = "";
            }
            if ((mask & 2) != 0) {
                phone = "";
            }
            return verificationRepository.verifyAuthCode(areaCode, phone, (mask & 4) != 0 ? "" : email, code, continuation);
        }
    }
}
