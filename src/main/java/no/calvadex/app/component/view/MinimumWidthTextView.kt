package no.calvadex.app.component.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view whose minimum width follows its height, so it is never narrower than it is tall.
 */
class MinimumWidthTextView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : AppCompatTextView(context, attributeSet, 0) {

    init {
        // Before the first layout the height is still 0, so this sets a minimum width of 0.
        val measuredHeight = getHeight()
        if (getMinWidth() != measuredHeight) {
            setMinWidth(measuredHeight)
            // The layout request is posted because a request made during a layout pass may be
            // ignored.
            post { requestLayout() }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Once the minimum width equals the height, this check stops further layout passes.
        if (getMinWidth() != h) {
            setMinWidth(h)
            post { requestLayout() }
        }
    }

    companion object {
        private const val defaultValue = 0
    }
}
