/*
 * Declares access to domain lists. getDomainList and getDomainListByUrl return raw Retrofit Calls,
 * which the caller must execute or enqueue, while getWebDomain suspends and returns a Resource.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.entity.DomainList
import com.evnozo.core.repository.common.Resource
import retrofit2.Call
import retrofit2.http.Url

interface DomainRepository {

    fun getDomainList(@Url url: String): Call<ApiResult<DomainList>>

    /**
     * 获取官网域名列表。
     */
    suspend fun getWebDomain(): Resource<DomainList>

    /**
     * 从指定的远程 URL 获取域名配置列表。
     *
     * @param url 域名配置文件的远程地址。
     */
    fun getDomainListByUrl(@Url url: String): Call<ApiResult<DomainList>>

}
