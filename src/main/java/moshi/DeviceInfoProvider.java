package moshi;

import cg.Intrinsics;

import re.Moshi;

public final class DeviceInfoProvider {
    /**
     * Holds the Moshi passed in, set once at construction.
     */
    public final Moshi moshi;

    public DeviceInfoProvider(Moshi moshi) {
        Intrinsics.f(moshi, "moshi");
        this.moshi = moshi;
    }
}
