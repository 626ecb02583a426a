package no.calvadex.app.component.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings

import bindings.LayoutBinding

import dimensions.dimensionPixels

import no.calvadex.reise.R

import viewutils.backgroundTintColor

/**
 * A styled vertical progress bar.
 */
class StyledVerticalProgressBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), Runnable {
    private val handler = Handler(Looper.getMainLooper())
    private val binding: LayoutBinding

    /**
     * This must be set before run executes, or run throws.
     */
    lateinit var progressUpdatesFunction: () -> Int
    var progressColorProvider: (() -> Int)? = null
    var updateIntervalMillis: Long = -1

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_styled_vertical_progress_bar,
            this,
        )

        val progressIndicatorView: View? = ViewBindings.findChildViewById(view, R.id.vertical_progress_indicator_view)
        // The progress view is only looked up once the indicator exists, so a missing indicator is
        // reported first.
        val progressView: View? = if (progressIndicatorView != null) {
            ViewBindings.findChildViewById(view, R.id.vertical_progress_view)
        } else {
            null
        }

        if (progressIndicatorView == null || progressView == null) {
            val missingId = if (progressIndicatorView == null) {
                R.id.vertical_progress_indicator_view
            } else {
                R.id.vertical_progress_view
            }
            val missingViewName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingViewName")
        } else {
            binding = LayoutBinding(view, progressIndicatorView, progressView, 6)
            minimumWidth = context.dimensionPixels(R.dimen.margin_small)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops the update loop. Nothing here restarts it on reattach; the handler loop only
        // runs once run is posted.
        handler.removeCallbacks(this)
    }

    /**
     * This method is called periodically to update the progress and progress color of the progress bar.
     * It uses the [progressUpdatesFunction] to get the new progress value and sets it using [setProgress].
     * If a [progressColorProvider] is provided, it also updates the progress tint color using [setProgressTint].
     * After updating the values, it schedules the next update using [handler.postDelayed] with the [updateIntervalMillis].
     */
    override fun run() {
        setProgress(progressUpdatesFunction.invoke())
        // Without a provider, the last tint is kept.
        progressColorProvider?.let { this.setProgressTint(it.invoke()) }
        // Each run schedules the next after updateIntervalMillis, until detach removes it.
        handler.postDelayed(this, updateIntervalMillis)
    }

    /**
     * Sets the progress of the vertical progress bar.
     *
     * @param progress The progress value to set, between 0 and 100.
     */
    fun setProgress(progress: Int) {
        // This uses the measured height, so before the first measure the height is 0 and the
        // progress view is hidden.
        val progressIndicatorMeasuredHeight = (binding.verticalProgressIndicatorView as View).measuredHeight
        // Multiplying before dividing keeps precision in integer math. Example: height 200 at
        // progress 35 gives 70px, and 199 at 1 gives 1. The value is used as given, so progress
        // over 100 exceeds the indicator height.
        val height = progressIndicatorMeasuredHeight * progress / 100
        (binding.verticalProgressView as View).visibility = if (height > 0) View.VISIBLE else View.GONE

        (binding.verticalProgressView as View).updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = height
        }
    }

    /**
     * Sets the tint color of the progress view.
     *
     * @param tint the color to set as the tint
     */
    fun setProgressTint(
        @ColorInt tint: Int,
    ) {
        (binding.verticalProgressView as View).backgroundTintColor = tint
    }
}
