/*
 * A CoreRepository that keeps an ApiService and a UserRepository, built by a constructor that
 * null-checks its arguments before storing them.
 */
package com.evnozo.core.repository;

import api.ApiService;
import com.evnozo.core.repository.entity.ChannelConfig;
import moshi.DeviceInfoProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigRepositoryImpl implements CoreRepository {
    public final ApiService api;
    public final UserRepository userRepo;

    static {
        // A default config and message, only built and null-checked
        ChannelConfig config = new ChannelConfig();
        String message = "";
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * checkNotNullParameter throws with the given name, so a null api, json or userRepository
     * fails before any field is set.
     */
    public ConfigRepositoryImpl(ApiService api, DeviceInfoProvider json, UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(userRepository, "userRepo");
        this.api = api;
        this.userRepo = userRepository;
    }
}
