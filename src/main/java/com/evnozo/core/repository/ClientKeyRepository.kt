/*
 * Declares one download call.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.common.Resource

/**
 * Downloads a file (an ACL file) from a URL into a local path.
 */
interface ClientKeyRepository {
    /**
     * Takes the source url and the destination path desFile.
     */
    suspend fun fetchClientKey(url: String, desFile: String): Resource<String>
}
