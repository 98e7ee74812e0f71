package app.plans.ui

/**
 * A decompiled Java handler of the purchase screens (a raw Function1 returning Unit) as the typed
 * callback a ModelBinder takes.
 */
@Suppress("UNCHECKED_CAST")
fun <T> handler(f: Function1<*, *>): (T) -> Unit = f as (T) -> Unit

/** A decompiled Java action (a raw Function0) as the () -> Unit a dialog button takes. */
fun action(f: Function0<*>): () -> Unit = { f() }
