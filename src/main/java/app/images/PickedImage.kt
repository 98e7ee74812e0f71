/*
 * Copies picked image content into the temp image folder and returns the path of the copy.
 */
package app.images

import android.content.Context
import android.net.Uri
import java.io.File

/** The picked image copied from its content [uri] into the temp image folder; null when it can't be read. */
fun compressPickedImage(context: Context, uri: Uri): String? = runCatching {
    val file = File(getImageTempDir(context), "picked_${System.nanoTime()}")
    // The !! turns a null stream into an exception, which runCatching turns into null, as it does
    // any read or write failure.
    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    file.path
}.getOrNull()

/** [compressImage] with this context. */
suspend fun Context.compressImage(orig: String): String = compressImage(this, orig)
