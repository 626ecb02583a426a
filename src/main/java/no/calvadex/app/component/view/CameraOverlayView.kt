/*
 * Draws a translucent rounded square centered in the view, with a status indicator below it.
 * Setting status redraws only when the value changes. onDraw recomputes the square from the
 * current width and height on every pass, so the square follows size changes. Loading adds three
 * dots, Done adds a tick bitmap, and Idle draws only the square.
 */
package no.calvadex.app.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import no.calvadex.reise.R

class CameraOverlayView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : View(context, attributeSet, 0) {
    sealed class Status {
        object Idle : Status()
        object Loading : Status()
        object Done : Status()
    }

    private val paint: Paint by lazy { Paint() }
    private val paintForProgressDots: Paint by lazy { Paint() }
    private val borderRectangle: RectF by lazy { RectF() }
    /**
     * Half the square's side in pixels, so the square spans 440 by 440 around the center.
     */
    private val rectangleSize = 220
    private val borderWidth = 8.0f
    var status: Status = Status.Idle
        set(value) {
            // Equal values return early to avoid a needless invalidate; each state is a singleton
            // object, so equality here is identity.
            if (field == value) return
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val y = (height / 2).toFloat()
        val x = (width / 2).toFloat()

        borderRectangle.left = x - rectangleSize
        borderRectangle.right = x + rectangleSize
        borderRectangle.bottom = y + rectangleSize
        borderRectangle.top = y - rectangleSize
        paint.color = resources.getColor(R.color.primary_white_50, context.theme)

        canvas?.drawRoundRect(borderRectangle, 50f, 50f, paint)
        paintForProgressDots.color = resources.getColor(R.color.primary_white, context.theme)
        when (status) {
            is Status.Loading -> {
                // The dots sit 150 px below the square, 50 px apart, each with radius 15; for a
                // 1080 px wide view their centers are at x 490, 540 and 590.
                val yLoading = borderRectangle.bottom + 150f
                // Draw Loading Progression Indicators
                canvas?.drawCircle(x, yLoading, 15f, paintForProgressDots)
                canvas?.drawCircle(x - 50f, yLoading, 15f, paintForProgressDots)
                canvas?.drawCircle(x + 50f, yLoading, 15f, paintForProgressDots)
            }
            is Status.Done -> {
                val yLoading = borderRectangle.bottom + 150f
                // Draw Done Indicator
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_tick_20)
                drawable?.toBitmap()?.let {
                    // The bitmap's top-left corner is placed at the center x, so the tick is drawn
                    // starting at the center line.
                    canvas?.drawBitmap(it, x, yLoading, paintForProgressDots)
                }
            }
            else -> {
            }
        }
    }
}
