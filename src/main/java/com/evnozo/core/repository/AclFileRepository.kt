/*
 * Single-call source of the ACL file list.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.AclFileInfo
import com.evnozo.core.repository.common.Resource

/**
 * The list of ACL file entries comes back wrapped in Resource.
 */
interface AclFileRepository {
    /**
     * One call returns the whole list; there is no paging.
     */
    suspend fun fetchAclFiles(): Resource<List<AclFileInfo>>
}
