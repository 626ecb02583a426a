package no.calvadex.app.feature.fentetix.evehicle.parking.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.media.FaceDetector
import com.google.mlkit.vision.common.InputImage

/**
 * Hides the faces in a parking picture before it is uploaded (written from its callers, the parking-photo and
 * developer-settings view models): the faces are found with the platform's face detector and each is pixelated.
 */
class ParkingPictureUseCase {

    /** The faces in [image], each as the square around it; none when the image holds no bitmap. */
    fun detectFaces(image: InputImage): List<Rect> {
        val bitmap = image.bitmapInternal ?: return emptyList()
        // The detector takes an RGB_565 bitmap of even width.
        val width = bitmap.width - bitmap.width % 2
        if (width == 0 || bitmap.height == 0) return emptyList()
        val source = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.height).copy(Bitmap.Config.RGB_565, false)
        val faces = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
        val found = FaceDetector(width, bitmap.height, MAX_FACES).findFaces(source, faces)
        return faces.take(found).filterNotNull().map { face ->
            val middle = PointF()
            face.getMidPoint(middle)
            // A face spans about two eye distances each way from the point between the eyes.
            val half = (face.eyesDistance() * 2).toInt()
            Rect(middle.x.toInt() - half, middle.y.toInt() - half, middle.x.toInt() + half, middle.y.toInt() + half)
        }
    }

    /** A copy of [bitmap] with each of [faces] drawn as coarse blocks; [bitmap] itself when there are none. */
    fun pixelateFaces(bitmap: Bitmap, faces: List<Rect>): Bitmap {
        if (faces.isEmpty()) return bitmap
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        faces.forEach { face ->
            val area = Rect(face)
            if (!area.intersect(0, 0, bitmap.width, bitmap.height)) return@forEach
            val region = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height())
            val blocks = Bitmap.createScaledBitmap(
                region,
                maxOf(1, area.width() / BLOCK_SIZE),
                maxOf(1, area.height() / BLOCK_SIZE),
                false,
            )
            canvas.drawBitmap(Bitmap.createScaledBitmap(blocks, area.width(), area.height(), false), area.left.toFloat(), area.top.toFloat(), null)
        }
        return result
    }

    private companion object {
        const val MAX_FACES = 10
        const val BLOCK_SIZE = 16
    }
}
