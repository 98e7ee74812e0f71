package app.di;

import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import moshi.DeviceInfoProvider;
import moshi.DeviceInfoSource;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds the DeviceInfoProvider single over the shared DeviceInfoSource instance. It takes nothing
 * from the scope, so it has no dependencies to order.
 */
public final class DeviceInfoDefinition extends Lambda implements Function2 {
    public static final DeviceInfoDefinition INSTANCE = new DeviceInfoDefinition();

    public DeviceInfoDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each resolution of the single returns this one provider, which wraps the shared source.
        return new DeviceInfoProvider(DeviceInfoSource.INSTANCE);
    }
}
