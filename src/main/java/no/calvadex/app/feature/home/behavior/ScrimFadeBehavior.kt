/*
 * Sets the child's alpha from how far the highest of three bottom sheets has risen into the top
 * half of the parent. Whenever any sheet changes, it finds and caches all three sheets by id and
 * takes their smallest y. That y is then mapped to an opacity from 0 to 1. Removing any one
 * dependency clears the cache so the sheets are looked up again.
 */
package no.calvadex.app.feature.home.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import kotlin.math.max
import kotlin.math.min

import logging.Logger
import no.calvadex.reise.R

/**
 * Behaviour that fades in the child as the highest of the bottom sheets moves up into the top half of the parent.
 */
class ScrimFadeBehavior<V : View>(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<V>() {

    /**
     * Cached after the first lookup so findViewById is not repeated on every sheet movement.
     */
    private var level1Sheet: View? = null
    private var level2aSheet: View? = null
    private var level2bSheet: View? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return dependency.id == R.id.level_1_bottom_sheet ||
            dependency.id == R.id.level_2_a_bottom_sheet ||
            dependency.id == R.id.level_2_b_bottom_sheet
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        val parentHalfHeight = parent.measuredHeight / 2f
        if (level1Sheet == null) {
            level1Sheet = parent.findViewById<View>(R.id.level_1_bottom_sheet)
        }
        if (level2aSheet == null) {
            level2aSheet = parent.findViewById<View>(R.id.level_2_a_bottom_sheet)
        }
        if (level2bSheet == null) {
            level2bSheet = parent.findViewById<View>(R.id.level_2_b_bottom_sheet)
        }
        val level1Y = level1Sheet?.y
        val level2aY = level2aSheet?.y
        val level2bY = level2bSheet?.y
        // If any sheet cannot be found, the scrim stays fully transparent.
        val alpha = if (level1Y == null || level2aY == null || level2bY == null) {
            Logger.error("Dependent view was null")
            0f
        } else {
            val minY = min(level1Y, min(level2aY, level2bY))
            // Guards against dividing by zero before the parent has been measured.
            if (parentHalfHeight <= 0f) {
                0f
            } else {
                // Example with a parent 2000 tall, so half is 1000. A minY of 1000 or more gives
                // alpha 0, a minY of 250 gives 0.75, and a minY of 0 or less is clamped to 1.
                1f - max(0f, min((minY / parentHalfHeight), 1f))
            }
        }
        child.alpha = alpha
        // Returning false signals that the child's size and position were not changed; only its
        // alpha was.
        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: V, dependency: View) {
        level1Sheet = null
        level2aSheet = null
        level2bSheet = null
    }
}
