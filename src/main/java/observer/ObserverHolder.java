/*
 * Shares one observer that ignores its value and returns Unit.INSTANCE, as a Kotlin Function1
 * must.
 */
package observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The log-in binder's success observer: nothing to do, as the "login" UserEvent closes the screen. */
public final class ObserverHolder {
    public static final Function1<Object, Unit> observer = it -> Unit.INSTANCE;
}
