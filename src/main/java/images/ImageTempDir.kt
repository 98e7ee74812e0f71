package images

import android.content.Context
import java.io.File

/** The folder for picked/compressed images ("tmp-images" in the external cache), made on first use. */
fun getImageTempDir(context: Context): String =
    File(context.externalCacheDir, "tmp-images").apply { if (!exists()) mkdirs() }.absolutePath
