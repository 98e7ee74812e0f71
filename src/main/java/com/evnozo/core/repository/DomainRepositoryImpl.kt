/*
 * Forwards domain requests to ApiService. getDomainList goes through fetchDomainListV3 and
 * getDomainListByUrl goes through fetchDomainList, so the two identically shaped methods reach
 * different endpoints.
 */
package com.evnozo.core.repository

import api.ApiService
import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.entity.DomainList
import com.evnozo.core.repository.common.Resource
import retrofit2.Call

/**
 * [DomainRepository] 的实现类，负责获取域名列表。
 *
 * @property api 核心网络接口实例。
 */
class DomainRepositoryImpl(
    private val api: ApiService
) : DomainRepository {

    /**
     * 获取官网域名列表。
     */
    override suspend fun getWebDomain(): Resource<DomainList> {
        // Reads the static configuration under the fixed key "web", and runApiWrapper returns it
        // as a Resource.
        return runApiWrapper { api.getStaticConfig("web") }
    }

    /**
     * 从指定地址请求域名列表。
     */
    override fun getDomainList(url: String): Call<ApiResult<DomainList>> =
        api.fetchDomainListV3(url)

    /**
     * 从指定地址请求域名列表。
     */
    override fun getDomainListByUrl(url: String): Call<ApiResult<DomainList>> =
        api.fetchDomainList(url)

}
