/*
 * Koin definition that creates a DeviceInfoProvider around the static field
 * DeviceInfoSource.moshi. The scope and parameters are only cast and null-checked. The field is
 * read at call time, so the provider receives whatever value it holds at that moment.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import moshi.DeviceInfoProvider;
import moshi.DeviceInfoSource;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the DeviceInfoProvider single over the shared DeviceInfoSource instance. It takes nothing
 * from the scope, so it has no dependencies to order.
 */
public final class DeviceInfoProviderDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so the one shared object is enough for every registration.
     */
    public static final DeviceInfoProviderDefinition INSTANCE = new DeviceInfoProviderDefinition();

    public DeviceInfoProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each resolution of the single returns this one provider, which wraps the shared source.
        return new DeviceInfoProvider(DeviceInfoSource.moshi);
    }
}
