/*
 * A Kotlin function object that sends each HTTP log line it receives to the logger under the
 * "Http" tag and returns Unit.
 */
package api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.logging.Logger2;
import kotlin.Unit;

public final class HttpLogLambda extends Lambda implements Function1 {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final HttpLogLambda INSTANCE = new HttpLogLambda();

    public HttpLogLambda() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // Throws if the log line is null, before anything is logged.
        Intrinsics.checkNotNullParameter(str, "it");
        Logger2.withTag("Http").log(str);
        return Unit.INSTANCE;
    }
}
