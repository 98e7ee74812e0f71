package com.evnozo.core.repository;

import api.ApiService;
import com.evnozo.core.repository.entity.ChannelConfig;
import moshi.DeviceInfoProvider;
import runtime.Intrinsics;

public final class ConfigRepositoryImpl implements CoreRepository {
    public final ApiService api;
    public final UserRepository userRepo;

    static {
        // A default config and message, only built and null-checked
        ChannelConfig config = new ChannelConfig(0, 0, null, null, null, 0, null, 0L, 0L, 0, 0, false, null, null, 0, null, null, false, null, null, null, 2097151, null);
        String message = "";
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * The json provider is checked for null but never stored.
     */
    public ConfigRepositoryImpl(ApiService api, DeviceInfoProvider json, UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(userRepository, "userRepo");
        this.api = api;
        this.userRepo = userRepository;
    }
}
