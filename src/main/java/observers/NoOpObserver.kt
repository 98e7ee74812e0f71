/*
 * One stateless instance serves every caller.
 */
package observers

/** An observer that does nothing with what it is given (a binder that is only watched for its result). */
object NoOpObserver : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
