package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.AclFileInfo;
import coroutines.Continuation;
import java.util.List;
import com.evnozo.core.repository.common.Resource;

/**
 * The list of ACL file entries comes back wrapped in Resource, or suspends until it arrives.
 */
public interface AclFileRepository {
    Object fetchAclFiles(Continuation<? super Resource<? extends List<AclFileInfo>>> continuation);
}
