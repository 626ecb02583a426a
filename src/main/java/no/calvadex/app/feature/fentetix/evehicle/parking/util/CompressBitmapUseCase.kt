package no.calvadex.app.feature.fentetix.evehicle.parking.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

/**
 * Makes a parking picture small enough to upload (written from its callers, the parking-photo and
 * developer-settings view models).
 */
class CompressBitmapUseCase {

    /** [bitmap] scaled down, keeping its proportions, so that its longer side is at most [maxDimension]. */
    fun scaleToMaxDimension(bitmap: Bitmap, maxDimension: Int): Bitmap {
        val longerSide = maxOf(bitmap.width, bitmap.height)
        if (longerSide <= maxDimension) return bitmap
        val scale = maxDimension.toFloat() / longerSide
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, (bitmap.width * scale).roundToInt()),
            maxOf(1, (bitmap.height * scale).roundToInt()),
            true,
        )
    }

    /** [bitmap] encoded in [compressionFormat] at [quality] (0 to 100). */
    fun compressToByteArray(
        bitmap: Bitmap,
        compressionFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int,
    ): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(compressionFormat, quality, it) }.toByteArray()
}
