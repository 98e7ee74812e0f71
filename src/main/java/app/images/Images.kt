/*
 * Compresses a local image file into a temp folder under the app's external cache, and lets the
 * feedback screen pick a gallery image and hand it off for compression. compressImage runs the
 * compressor on the IO dispatcher and calls itself on its own output while the file stays large
 * and each pass still shrinks it. pickImage opens the system image picker, suspends until it
 * returns, and passes the chosen URI to compressPickedImage on IO.
 */
package app.images

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import app.compress.Compressor
import app.compress.FileInput
import app.logging.Logger2
import app.result.startActivityForResultAwait
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Byte size above which another compression pass is tried.
 */
private const val COMPRESS_SIZE_LIMIT = 110_000

/**
 * Smallest saving in bytes a pass must reach before another pass is allowed; this stops the
 * recursion when output no longer shrinks.
 */
private const val COMPRESS_SIZE_OPT = 1024

suspend fun compressImage(
  appContext: Context,
  orig: String,
): String {
  val origFile = File(orig)
  val file1 = withContext(Dispatchers.IO) {
    runCatching {
      Compressor.Builder(appContext).apply {
        inputs.add(FileInput(origFile))
        targetDir = getImageTempDir(appContext)
      }.compress().firstOrNull()
    }.onFailure { e ->
      Logger2.withTag("Image-File-Maker").warn("压缩异常, $e")
    }.getOrNull()
  }
  // Logs null as the size when compression threw or produced no file.
  Logger2.withTag("Image-File-Maker").info("压缩结果 ${file1?.length()}")
  // Compress again while the result is still large and the last pass still saved enough
  if (file1 != null && file1.length() > COMPRESS_SIZE_LIMIT && origFile.length() - file1.length() >= COMPRESS_SIZE_OPT) {
    // Example: 300,000 bytes in and 150,000 out is over 110,000 and saved at least 1,024, so the
    // 150,000 file is compressed again; if that gives 149,500, the saving is 500 and 149,500 is
    // returned.
    return compressImage(appContext, file1.path)
  }
  // A failed or empty compression yields an empty path, not null.
  return file1?.path.orEmpty()
}

suspend fun OnlineFeedbackActivity.pickImage(): String? {
  val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
  intent.type = "image/*"
  val result = startActivityForResultAwait(intent)
  // A cancelled picker or a result without a URI logs a warning and returns null without
  // compressing.
  val uri = result.data?.data ?: run {
    Logger2.withTag(className).warn("pickImage result null")
    return null
  }
  return withContext(Dispatchers.IO) {
    compressPickedImage(this@pickImage, uri)
  }
}

/**
 * Creates the folder on first use so the compressor can write into it; mkdirs is not rechecked.
 */
fun getImageTempDir(context: Context): String {
  val dir = File(context.externalCacheDir, "tmp-images")
  if (!dir.exists())
    dir.mkdirs()
  return dir.absolutePath
}
