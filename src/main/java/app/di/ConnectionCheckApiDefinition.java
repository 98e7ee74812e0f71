/*
 * Koin definition that turns a qualified Retrofit instance into a ConnectionCheckApi
 * implementation. invoke casts its two arguments and rejects nulls, then looks up Retrofit under
 * the name "heartbeat" in the receiver scope. It then asks that Retrofit to create the interface.
 * The shared INSTANCE holds no fields, so one object serves every registration.
 */
package app.di;

import api.ConnectionCheckApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

/**
 * Creates the ConnectionCheckApi from the Retrofit instance registered under the "heartbeat"
 * qualifier, not the default Retrofit, so checks go through that separately configured client.
 */
public final class ConnectionCheckApiDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so this single shared object can be handed to Koin wherever the definition is
     * needed.
     */
    public static final ConnectionCheckApiDefinition INSTANCE = new ConnectionCheckApiDefinition();

    public ConnectionCheckApiDefinition() {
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
        Qualifier qualifier = org.koin.core.qualifier.QualifierKt.named("heartbeat");
        // The third argument is null, so no parameters are forwarded to the Retrofit definition.
        // The cast assumes the binding under that name is a Retrofit.
        Object value = ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(ConnectionCheckApi.class);
        // Retrofit's create is a platform call, so its result is checked non-null here before the
        // cast.
        Intrinsics.checkNotNullExpressionValue(value, "get<Retrofit>(named(Http…atApiService::class.java)");
        return (ConnectionCheckApi) value;
    }
}
