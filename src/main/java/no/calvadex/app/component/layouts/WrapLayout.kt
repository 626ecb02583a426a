/*
 * Lays out its children in a horizontal row and switches to a vertical stack once their combined
 * width is more than the width it is offered. Each measure pass adds up the visible children's
 * widths and horizontal margins. It then rewrites every child's layout params for the chosen
 * arrangement, keeping the four margins, before LinearLayout measures them. Switching to vertical
 * also sets the orientation and posts a parent relayout; since the width check only runs while
 * horizontal, the layout then stays vertical.
 */
package no.calvadex.app.component.layouts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import no.calvadex.app.common.extensions.measureUnspecified

/**
 * A LinearLayout that will become vertically stacked if child elements don't fit horizontally
 */
class WrapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /**
     * New LayoutParams are allocated on every measure pass, which this lint suppression permits.
     */
    @SuppressLint("DrawAllocation")
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        if (orientation == HORIZONTAL) {
            // Example: children 120 and 150 wide with a margin of 8 on each side give
            // 120+150+32=302, so an offered width of 300 goes vertical and 302 stays horizontal.
            var childWidth = 0
            children
                .forEach { view ->
                    if (view.visibility == View.VISIBLE) {
                        view.measureUnspecified()
                        childWidth += view.measuredWidth
                        childWidth += (view.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
                        childWidth += (view.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0
                    }
                }

            // getSize ignores the spec mode, so an UNSPECIFIED spec of size 0 stacks any row whose
            // visible width is above zero.
            if (MeasureSpec.getSize(widthMeasureSpec) < childWidth) {
                // We don't have room for all children so render them vertically
                children
                    .forEach { view ->
                        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        val start = (view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
                        val top = (view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
                        val end = (view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
                        val bottom = (view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                        params.setMargins(start, top, end, bottom)
                        view.layoutParams = params
                    }

                orientation = VERTICAL

                // The params and orientation change during measure, so the parent is asked for
                // another layout pass afterwards.
                post {
                    parent.requestLayout()
                }
            } else {
                // Render the children horizontally
                children
                    .forEach { view ->
                        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        val start = (view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
                        val top = (view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
                        val end = (view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
                        val bottom = (view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                        params.setMargins(start, top, end, bottom)
                        // Equal weights split any leftover row width evenly between the children.
                        params.weight = 1f
                        view.layoutParams = params
                    }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
