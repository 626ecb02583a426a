/*
 * Renders a label as a bitmap. The text is measured with a scaled paint, a white rounded
 * background is sized to the text plus padding, and the text is drawn on top.
 */
package map.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/** Draws a text label inside a rounded bubble, for use as a map style image. */
object BubbleBitmapRenderer {
    private const val TEXT_SIZE_SP = 14f
    private const val PADDING_DP = 8f

    fun render(context: Context, text: String): Bitmap? {
        val metrics = context.resources.displayMetrics
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            // Scaled density also follows the user's font size setting.
            textSize = TEXT_SIZE_SP * metrics.scaledDensity
        }
        val padding = PADDING_DP * metrics.density
        val textWidth = paint.measureText(text)
        val fontMetrics = paint.fontMetrics
        val width = (textWidth + 2 * padding).toInt()
        // At density 2, padding is 16 px, so text 50 px wide gives a width of 82.
        val height = (fontMetrics.descent - fontMetrics.ascent + 2 * padding).toInt()
        // A zero-sized bitmap can't be created, so an empty result returns null.
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        // A corner radius of half the height rounds both ends fully.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), height / 2f, height / 2f, background)
        // Ascent is negative, so the baseline sits below the text's full ascent plus the padding.
        canvas.drawText(text, padding, padding - fontMetrics.ascent, paint)
        return bitmap
    }
}
