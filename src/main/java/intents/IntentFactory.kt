/*
 * Builds an Intent for an activity class with the given pairs put into a Bundle as extras. Every
 * overload and top-level function funnels into the array-taking createIntent.
 */
package intents

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Intents for an activity class, with the given pairs as extras, under the names callers use.
 */
object IntentFactory {

    /**
     * bundleOf throws IllegalArgumentException for a value type a Bundle can't hold.
     */
    @JvmStatic
    fun createIntent(context: Context, cls: Class<*>, extras: Array<out Pair<String, Any?>>): Intent =
        Intent(context, cls).putExtras(bundleOf(*extras))

    /**
     * A vararg compiles to the same JVM signature as the array form, hence its own JvmName.
     */
    @JvmStatic
    @JvmName("createIntentOf")
    fun createIntent(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>): Intent =
        createIntent(context, cls, extras)

    @JvmStatic
    fun create(context: Context, cls: Class<*>, extras: Array<out Pair<String, Any?>>): Intent =
        createIntent(context, cls, extras)

    @JvmStatic
    @JvmName("createOf")
    fun create(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>): Intent =
        createIntent(context, cls, extras)

    @JvmStatic
    fun buildIntent(context: Context, cls: Class<*>, extras: Array<out Pair<String, Any?>>): Intent =
        createIntent(context, cls, extras)

    /** A logged HTTP body on one line: its line breaks become spaces. */
    @JvmStatic
    fun normalizeBody(body: String): String = body.replace(Regex("\\s*[\\r\\n]+\\s*"), " ")
}

fun Context.createIntent(cls: Class<*>, vararg extras: Pair<String, Any?>): Intent =
    IntentFactory.createIntent(this, cls, extras)

/**
 * The Context extension above also compiles to createIntent(Context, Class, Pair[]), so this one
 * needs a different JVM name.
 */
@JvmName("createIntentFor")
fun createIntent(context: Context, cls: Class<*>, vararg extras: Pair<String, Any?>): Intent =
    IntentFactory.createIntent(context, cls, extras)
