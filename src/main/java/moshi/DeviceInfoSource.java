package moshi;

import re.Moshi;

/**
 * One Moshi, built when the class loads, that carries DeviceInfoAdapterFactory.
 */
public final class DeviceInfoSource {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        DeviceInfoAdapterFactory factory = new DeviceInfoAdapterFactory();
        // insert the factory after the ones added before it
        builder.a.add(builder.b++, factory);
        moshi = new Moshi(builder);
    }
}
