/*
 * Turns a camera frame into a bitmap, closing the frame afterwards, and rotates any frame that is
 * not portrait by 90 degrees.
 */
package no.calvadex.app.common.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy

fun ImageProxy.toRotatedBitmap(): Bitmap =
    use { imageProxy ->
        val bitmap = imageProxy.toBitmap()

        // Square frames also rotate; a 640x480 frame becomes 480x640.
        if (imageProxy.height > imageProxy.width) {
            bitmap
        } else {
            val matrix = Matrix().apply { postRotate(90f) }

            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
