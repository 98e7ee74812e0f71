package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.LoginMethod;
import com.evnozo.core.repository.entity.UserInfo;
import coroutines.Continuation;
import java.util.List;
import java.util.Map;
import com.evnozo.core.repository.common.Resource;

/**
 * Each login variant resolves to a UserInfo wrapped in Resource; loginWithParams passes an
 * arbitrary map of form fields.
 */
public interface LoginRepository {
    Object fetchLoginMethods(Continuation<? super Resource<? extends List<LoginMethod>>> continuation);

    Object loginWithCode(String account, String code, Continuation<? super Resource<UserInfo>> continuation);

    Object loginWithPassword(String account, String password, String captcha, Continuation<? super Resource<UserInfo>> continuation);

    Object loginWithParams(Map<String, String> params, Continuation<? super Resource<UserInfo>> continuation);

    Object loginWithToken(String token, Continuation<? super Resource<UserInfo>> continuation);
}
