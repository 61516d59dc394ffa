/*
 * Decodes a photo at reduced resolution, then scales and rotates it with one matrix and writes it
 * out as a JPEG.
 */
package com.alvatia.util.ImageCompressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Makes a smaller JPEG copy of a photo before upload: at most maxWidth x maxHeight (keeping the
 * aspect ratio), turned upright from its EXIF orientation, at the given JPEG quality. The copy goes
 * to the app's cache folder ("compressed/") under the original's name.
 */
class Compressor(context: Context) {

    private val maxWidth = 1280
    private val maxHeight = 1280
    private val quality = 75
    private val destinationDirectoryPath: String = context.cacheDir.path + File.separator + "compressed"

    @Throws(IOException::class)
    fun compressToFile(imageFile: File): File {
        // The name keeps the original's base name and forces .jpg, so "scan.png" becomes
        // "scan.jpg", and a later file with the same base name replaces it.
        val compressedFileName = imageFile.nameWithoutExtension + ".jpg"
        val bitmap = compressToBitmap(imageFile)
        val dir = File(destinationDirectoryPath)
        if (!dir.exists() && !dir.mkdirs()) throw IOException("Cannot create $destinationDirectoryPath")
        val target = File(dir, compressedFileName)
        try {
            // use closes the stream even if compress fails, and the finally frees the pixels
            // either way.
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        } finally {
            bitmap.recycle()
        }
        return target
    }

    @Throws(IOException::class)
    private fun compressToBitmap(imageFile: File): Bitmap {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        // With inJustDecodeBounds set, only the size is read and no pixels are allocated.
        BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Not an image: ${imageFile.path}")

        var sampleSize = 1
        // Doubles sampleSize while one more halving would still leave a side at 1280 or more: a
        // 4000x3000 photo gets 2, because 4000/2 = 2000 is not under 1280 but 4000/4 = 1000 and
        // 3000/4 = 750 are.
        while (bounds.outWidth / (sampleSize * 2) >= maxWidth || bounds.outHeight / (sampleSize * 2) >= maxHeight) sampleSize *= 2
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        var bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)
                ?: throw IOException("Cannot decode ${imageFile.path}")

        // The sampled bitmap is then scaled exactly: 2000x1500 gives min(0.64, 0.853) = 0.64,
        // which yields 1280x960; the cap of 1 means small images are never enlarged.
        val scale = Math.min(1f, Math.min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height))
        val matrix = Matrix()
        if (scale < 1f) matrix.postScale(scale, scale)
        // The rotation is added after the scale, so a photo tagged for 90 degrees comes out
        // 960x1280; other orientations, such as flips, are left as they are.
        when (ExifInterface(imageFile.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        if (!matrix.isIdentity) {
            val transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // createBitmap can hand back the same object, which must not be recycled before it is
            // returned.
            if (transformed != bitmap) bitmap.recycle()
            bitmap = transformed
        }
        return bitmap
    }
}
