package moshi;

import com.squareup.moshi.Moshi;

/**
 * One Moshi, built when the class loads, shared by Retrofit and the repositories.
 */
public final class DeviceInfoSource {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        // The entities' generated adapters are found through their @JsonClass annotations.
        moshi = builder.build();
    }
}
