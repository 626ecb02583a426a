/*
 * Describes a bitmap's size for display, draws a drawable into a BitmapDrawable, and wraps a
 * bitmap as an ML Kit input image.
 */
package no.calvadex.app.common.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.google.mlkit.vision.common.InputImage
import java.util.Locale

fun Bitmap.formatByteCount(): String {
    val kiloBytes = byteCount.toDouble() / 1024
    val megaBytes = kiloBytes / 1024
    // Switches units at 1 MB: 1,572,864 bytes gives "1.5 MB", while 524,288 bytes gives "512.0
    // kB".
    return if (megaBytes >= 1) {
        String.format(
            Locale.getDefault(),
            "%.1f MB",
            megaBytes,
        )
    } else {
        String.format(
            Locale.getDefault(),
            "%.1f kB",
            kiloBytes,
        )
    }
}

/**
 * The larger side is printed first, so a bitmap 1080 wide and 1920 high reads "1920 x 1080" either
 * way round.
 */
fun Bitmap.getDimensionsText() =
    if (height > width) "$height x $width" else "$width x $height"

fun Drawable.toBitmapDrawable(
    width: Int,
    height: Int,
    resources: Resources,
): BitmapDrawable =
    mutate().let { mutated ->
        BitmapDrawable(resources, mutated.toBitmap(width, height))
    }

fun Drawable.toBitmapDrawable(size: Int, resources: Resources) = toBitmapDrawable(size, size, resources)

/**
 * The 0 is the rotation in degrees passed to ML Kit.
 */
fun Bitmap.toInputImage(): InputImage =
    InputImage.fromBitmap(
        this,
        0,
    )
