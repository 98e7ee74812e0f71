/*
 * Handles Play store purchases against backend endpoints built from a Retrofit instance.
 * signInWithPlay posts the purchase data and its signature. It asks UserRepository for the user
 * only when the returned code is 0. fetchPlayPackage returns the product packages as a Resource.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.entity.PlayPackageData
import com.evnozo.core.repository.entity.UserInfo
import com.evnozo.core.repository.common.Resource
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

class GoogleRepositoryImpl(
    retrofit: Retrofit,
    private val userRepo: UserRepository
) : PlayStoreRepository {

    /**
     * Retrofit builds this GoogleApi once per repository, and its relative paths resolve against
     * that Retrofit instance's base URL.
     */
    private val googleApi = retrofit.create(GoogleApi::class.java)


    /**
     * 向服务器提交 Google 支付凭证以激活会员。
     *
     * 逻辑流程：
     * 1. **凭证提交**：将 [purchase] (JSON 票据) 和 [data] (签名) 发送至后端验证。
     * 2. **状态检查**：如果提交失败，则直接返回错误。
     * 3. **同步状态**：如果验证成功，立即通过 [userRepo] 刷新一次用户信息。
     *
     * @param purchase 原始支付数据 JSON 字符串。
     * @param data     Google 提供的签名凭证。
     */
    override suspend fun signInWithPlay(
        purchase: String,
        data: String,
    ): Resource<UserInfo> {
        // 第一步：同步支付凭证至后端验证
        val resource = runApiWrapper {
            googleApi.postSubscription(purchase, data)
        }
        // Any nonzero code returns early. withData(null) keeps the failure but retypes it to
        // Resource<UserInfo>, because the post itself yields ApiResult<Any?>.
        if (resource.code != 0) {
            // 验证失败，不尝试后续的用户信息更新
            // 透传原始错误信息
            return resource.withData(data = null)
        }

        return userRepo.fetchUser()
    }

    /**
     * 从后端获取最新的 Google 应用内商品列表。
     */
    override suspend fun fetchPlayPackage(): Resource<PlayPackageData> {
        return runApiWrapper {
            googleApi.getPlayPackages()
        }
    }

    // 内部接口定义：封装 Google Play 相关的后端交互
    interface GoogleApi {
        @FormUrlEncoded
        @POST("google-subscriptions")
        suspend fun postSubscription(
            @Field("purchase_data") purchase: String,
            @Field("data_signature") data: String
        ): Response<ApiResult<Any?>>

        @GET("google-play-packages")
        suspend fun getPlayPackages(): Response<ApiResult<PlayPackageData>>
    }
}
