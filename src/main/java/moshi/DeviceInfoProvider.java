/*
 * Holds one Moshi instance. A null one is rejected at construction with the Kotlin parameter null
 * check.
 */
package moshi;

import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoProvider {
    public final Moshi moshi;

    public DeviceInfoProvider(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.moshi = moshi;
    }
}
