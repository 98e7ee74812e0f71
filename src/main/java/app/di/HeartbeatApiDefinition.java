package app.di;

import api.ConnectionCheckApi;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import io.Qualifier;
import ho.ParametersHolder;
import ko.Scope;
import oo.Retrofit;

/**
 * Creates the ConnectionCheckApi from the Retrofit instance registered under the "heartbeat"
 * qualifier, not the default Retrofit, so checks go through that separately configured client.
 */
public final class HeartbeatApiDefinition extends Lambda implements Function2 {
    public static final HeartbeatApiDefinition INSTANCE = new HeartbeatApiDefinition();

    public HeartbeatApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Removing this qualifier would resolve the unqualified Retrofit instead, silently
        // changing which client serves the checks.
        Qualifier qualifier = androidx.activity.l_2.H("heartbeat");
        Object value = ((Retrofit) $this$single.a(null, Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier)).create(ConnectionCheckApi.class);
        // Retrofit's create is a platform call, so its result is checked non-null here before the
        // cast.
        Intrinsics.checkNotNullExpressionValue(value, "get<Retrofit>(named(Http…atApiService::class.java)");
        return (ConnectionCheckApi) value;
    }
}
