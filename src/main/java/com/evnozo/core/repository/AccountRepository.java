package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.InvitationAvailable;
import com.evnozo.core.repository.entity.UserInfo;
import coroutines.Continuation;
import com.evnozo.core.repository.common.Resource;
import stdlib.Unit;

/**
 * Every method is a suspend entry point that returns either its result wrapped in Resource or a
 * suspension marker, and resumes through the given continuation.
 */
public interface AccountRepository {
    Object bindPhone(String phone, Continuation<? super Resource<Unit>> continuation);

    Object changePassword(String oldPassword, String newPassword, Continuation<? super Resource<Unit>> continuation);

    Object fetchInvitationAvailable(Continuation<? super Resource<InvitationAvailable>> continuation);

    Object fetchToken(Continuation<? super Resource<String>> continuation);

    Object registerUser(String account, String password, String code, String inviteCode, String channel, Continuation<? super Resource<UserInfo>> continuation);

    Object resetPassword(String account, String code, String password, Continuation<? super Resource<Unit>> continuation);

    Object sendCode(String account, Continuation<? super Resource<Unit>> continuation);

    Object updateProfile(String nickname, String avatar, String email, String phone, String code, Continuation<? super Resource<Unit>> continuation);

    /**
     * Static helpers that fill omitted default arguments before the real interface call is made.
     */
    final class DefaultImpls {
        // Bits 1, 2 and 4 of the mask replace the first three arguments with ""
        public static Object updateProfile$default(AccountRepository accountRepository, String nickname, String avatar, String email, String phone, String code, Continuation continuation, int mask) {
            if ((mask & 1) != 0) {
                nickname = "";
            }
            if ((mask & 2) != 0) {
                avatar = "";
            }
            return accountRepository.updateProfile(nickname, avatar, (mask & 4) != 0 ? "" : email, phone, code, continuation);
        }
    }
}
