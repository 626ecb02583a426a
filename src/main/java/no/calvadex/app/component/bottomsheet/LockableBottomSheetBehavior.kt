/*
 * Adds a draggableEnabled switch to the Material bottom-sheet behavior. While the switch is true,
 * each override passes the same arguments to the base class and returns its result. While it is
 * false, each override skips the base class and either returns false or does nothing. The behavior
 * is set on a CoordinatorLayout child and fetched with from(view).
 */
package no.calvadex.app.component.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import sheetstate.StateCallback

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {

        // Throws IllegalArgumentException if the view's layout params are not CoordinatorLayout
        // params, or if its behavior is missing or is not this subclass. Because V is erased, the
        // cast does not check it, so a wrong V only shows up later as a cast error at the call
        // site.
        fun <V : View> from(view: View): LockableBottomSheetBehavior<V> {
            val layoutParams = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            @Suppress("UNCHECKED_CAST")
            return layoutParams.behavior as? LockableBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
    }

    var nestedScrollStarted : Boolean = false
    /**
     * Each callback reads this flag, so it can change at any time. Setting it to false partway
     * through a gesture cuts that gesture off from its remaining callbacks.
     */
    var draggableEnabled = true
    var stateCallback: StateCallback = StateCallback.None

    /**
     * While locked, this returns false without reaching the base r. Otherwise it returns exactly
     * what the base r returns.
     */
    override fun r(parent: CoordinatorLayout?, child: V, event: MotionEvent): Boolean {
        return when {
            draggableEnabled -> super.r(parent, child, event)
            else -> false
        }
    }

    override fun g(parent: CoordinatorLayout?, child: V?, event: MotionEvent): Boolean {
        return when {
            draggableEnabled -> super.g(parent, child, event)
            else -> false
        }
    }

    /**
     * Returning false declines the nested scroll, so CoordinatorLayout sends this behavior no
     * further nested-scroll callbacks for that scroll.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout?,
        child: V?,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return when {
            draggableEnabled -> super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
            else -> false
        }
    }

    override fun onNestedPreFling(parent: CoordinatorLayout?, child: V?, target: View, velocityX: Float, velocityY: Float): Boolean {
        return when {
            draggableEnabled -> super.onNestedPreFling(parent, child, target, velocityX, velocityY)
            else -> false
        }
    }

    /**
     * While locked, consumed stays untouched, so the scrolling child keeps the whole dx and dy for
     * itself.
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout?,
        child: V?,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        when {
            draggableEnabled -> super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
            else -> {}
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout?, child: V?, target: View, type: Int) {
        when {
            draggableEnabled -> super.onStopNestedScroll(coordinatorLayout, child, target, type)
            else -> {}
        }
    }
}
