/*
 * Adapts a suspend function to the two-argument function form that coroutine launchers take, so a
 * subclass only writes run.
 */
package app.purchase

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A purchase step run as a coroutine: [run] as the (scope, continuation) function the hosts'
 * launchWithContext and launchWithDefaultContext take, which is how the decompiled callers start
 * the coroutine classes named after them.
 */
abstract class LaunchBlock : Function2<Any?, Any?, Any?> {

    abstract suspend fun run()

    /**
     * The scope argument is ignored; run starts on this same instance with the given completion,
     * and the call yields COROUTINE_SUSPENDED or Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        this::run.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
