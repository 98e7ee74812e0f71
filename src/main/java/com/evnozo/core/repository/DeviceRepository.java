package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.DeviceInfo;
import coroutines.Continuation;
import java.util.List;
import com.evnozo.core.repository.common.Resource;
import stdlib.Unit;

public interface DeviceRepository {
    Object bindDevice(long deviceId, String name, Continuation<? super Resource<Unit>> continuation);

    Object fetchDevices(Continuation<? super Resource<? extends List<DeviceInfo>>> continuation);

    Object unbindDevice(long deviceId, Continuation<? super Resource<Unit>> continuation);
}
