@file:JvmName("Logs")

package app.logging

import logs.TagLogger

/**
 * Logger2.withTag for Kotlin callers.
 */
fun withTag(tag: String?): TagLogger = Logger2.withTag(tag)

/**
 * Tags with the receiver when it is a String, else with the receiver's simple class name.
 */
fun Any.withTag(): TagLogger = Logger2.withTag(this as? String ?: javaClass.simpleName)

/**
 * Logs the message under the receiver's tag (see [withTag]).
 */
fun Any.log(message: String) = withTag().log(message)
