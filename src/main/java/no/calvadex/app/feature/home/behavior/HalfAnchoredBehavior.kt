package no.calvadex.app.feature.home.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import kotlin.math.max

import no.calvadex.reise.R

/**
 * Behavior that keeps the bottom of the child on top of the level 1 bottom sheet,
 * but never above half the height of its parent.
 */
class HalfAnchoredBehavior<V : View>(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<V>() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Only the level 1 sheet moves this child.
        return dependency.id == R.id.level_1_bottom_sheet
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // With a parent of 2000, a child of 300 and the sheet at y 1400, this gives 1100 and the
        // minimum gives 700, so y is 1100. With the sheet at 800, y stays at 700.
        val availableHeight = dependency.y - child.measuredHeight
        val minimumHeight = (parent.measuredHeight / 2) - child.measuredHeight
        child.y = max(availableHeight, minimumHeight.toFloat())
        return false
    }
}
