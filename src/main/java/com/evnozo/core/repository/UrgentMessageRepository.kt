/*
 * Declares one suspend call fetching the urgent message, wrapped in a Resource.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.UrgentMessage
import com.evnozo.core.repository.common.Resource

interface UrgentMessageRepository {
    suspend fun fetchUrgentMessage(): Resource<UrgentMessage>
}
