/*
 * Declares one suspend call that checks an integer version against a domain string.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.common.Resource

/**
 * Its data is untyped, so callers cast it themselves.
 */
interface ManagerRepository {
    suspend fun checkVersion(version: Int, domain: String): Resource<Any?>
}
