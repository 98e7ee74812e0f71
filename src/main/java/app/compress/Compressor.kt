/*
 * A Builder collects inputs and a target folder, by default the app cache directory, and its
 * compress passes them to a new Compressor that handles the files one at a time. Each output name
 * carries a nanosecond stamp, so compressing one file twice writes two files.
 */
package app.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** An image file to compress. */
class FileInput(val file: File)

/**
 * Compresses images into a target folder (the image send of the support chat): each input is
 * decoded at a sample size that brings its longer side down to about [MAX_SIDE] pixels and written
 * as a JPEG of quality [QUALITY].
 */
class Compressor private constructor(private val inputs: List<FileInput>, private val targetDir: String) {

    class Builder(private val context: Context) {
        val inputs = mutableListOf<FileInput>()
        var targetDir: String = context.cacheDir.absolutePath

        fun compress(): List<File> = Compressor(inputs, targetDir).compress()
    }

    /** One output file per input that could be decoded. */
    fun compress(): List<File> = inputs.mapNotNull { compress(it.file) }

    private fun compress(file: File): File? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        // The sample doubles while the next step still leaves the longer side at least MAX_SIDE:
        // for 4000 pixels, 4000/2 = 2000 ≥ 1280 gives sample 2, then 4000/4 = 1000 stops it, so
        // about 2000 pixels are decoded.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val out = File(targetDir, "${file.nameWithoutExtension}_${System.nanoTime()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return out
    }

    private companion object {
        const val MAX_SIDE = 1280
        const val QUALITY = 80
    }
}
