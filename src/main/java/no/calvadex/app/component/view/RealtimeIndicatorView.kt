/*
 * Draws a live-status marker as three concentric circles: a faint ring that fills the view, a
 * solid dot at one third of its radius, and a pulse circle that grows from the centre while
 * fading. Calling setVisibility(VISIBLE) creates and starts a repeating animator. Each animator
 * frame calls invalidate, so onDraw reads the animator's current fraction and alpha. Hiding or
 * detaching the view cancels the animator and drops it.
 */
package no.calvadex.app.component.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import kotlin.math.min

import no.calvadex.reise.R

/**
 * A view that displays a real-time indicator with a pulsing circle.
 */
class RealtimeIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pulseAnimator: ValueAnimator? = null
    private var baseColor: Int = 0
    /**
     * Both colours are filled by setColor from init. The ring is the base colour with alpha 20 out
     * of 255.
     */
    private var ringColor: Int = 0

    init {
        setColor(R.color.secondary_valid)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        pulseAnimator?.cancel()
        pulseAnimator = null
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        val fullRadius = min(width, height) / 2f

        paint.color = ringColor
        canvas.drawCircle(centerX, centerY, fullRadius, paint)

        paint.color = baseColor
        canvas.drawCircle(centerX, centerY, fullRadius / 3f, paint)

        // Without an animator, for example when setVisibility(VISIBLE) was never called, the pulse
        // radius is 0 and only the ring and dot show. For a 48 by 48 px view at interpolated
        // fraction 0.5, the pulse has radius 12 and alpha 100.
        val animatedFraction = pulseAnimator?.animatedFraction ?: 0f
        val pulseRadius = fullRadius * animatedFraction
        val alpha = pulseAnimator?.animatedValue as? Int ?: 200
        val color = ColorUtils.setAlphaComponent(baseColor, alpha)
        paint.color = color
        canvas.drawCircle(centerX, centerY, pulseRadius, paint)
    }

    fun setColor(
        @ColorRes colorRes: Int,
    ) {
        baseColor = ContextCompat.getColor(context, colorRes)
        // This does not invalidate, so a new colour appears on the next redraw.
        ringColor = ColorUtils.setAlphaComponent(baseColor, 20)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == VISIBLE) {
            // An existing animator is kept, so repeated VISIBLE calls do not start a second pulse.
            pulseAnimator = pulseAnimator ?: ValueAnimator.ofInt(200, 0).apply {
                this.interpolator = AccelerateDecelerateInterpolator()
                this.duration = 1300
                this.repeatCount = ValueAnimator.INFINITE
                addUpdateListener { invalidate() }
                start()
            }
        } else {
            pulseAnimator?.cancel()
            pulseAnimator = null
        }
    }
}
