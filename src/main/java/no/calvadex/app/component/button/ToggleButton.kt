/*
 * A clickable, framed text toggle. Construction inflates a text binding, sets 2dp padding, a 44dp
 * minimum height and the background, then reads the initial label from styled attributes.
 * Selection drives clickability: setSelected and updateAccessibility both set isClickable to the
 * opposite of isSelected, so a selected button stops being clickable until it is deselected in
 * code. Accessibility info comes from applyAccessibilityInfo, which is registered during attribute
 * parsing.
 */
package no.calvadex.app.component.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.core.view.accessibility.N_2
import app.ui.binding.TextBinding
import compat.DrawableResources
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.setAccessibilityInitializer
import no.calvadex.app.common.extensions.viewIntDpToPx

class ToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        const val DEFAULT_STATE_ID = 1

        private val STATE_ATTRS = intArrayOf(AppResources.AttrIds.N8)

        private fun applyAccessibilityInfo(button: ToggleButton, node: N_2) {
            if (node.J0()) {
                node.n().clear()
            } else {
                val stringSet = button.context.getString(AppResources.StringIds.E)
                // Adds a click action labelled with string E; this branch runs only when node.J0()
                // is false.
                node.b(N_2.a_2(AccessibilityNodeInfo.ACTION_CLICK, stringSet))
            }
            node.l1(!node.J0())
        }
    }

    /**
     * Declared before init so the binding exists by the time parseAttributes sets the label.
     */
    private val binding: TextBinding = TextBinding.inflateInto(LayoutInflater.from(context), this)

    private var text: String? = null

    init {
        setupView()
        parseAttributes(context, attrs)
    }

    private fun setupView() {
        val padding = viewIntDpToPx(2)
        setPadding(padding, padding, padding, padding)
        minimumHeight = viewIntDpToPx(44)
        // Lets child content draw beyond this view's padding and bounds.
        clipChildren = false
        clipToPadding = false
        isClickable = true
        isFocusable = true
        background = DrawableResources.getDrawable(context, AppResources.DrawableIds.a1)
        resetElevation()
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            AppResources.StyleableIds.SA,
            0,
            0
        )
        // The finally block recycles the TypedArray even if setting the text throws.
        try {
            val initialButtonText = array.getString(AppResources.StyleableIds.TA)
            setButtonText(initialButtonText)
            updateAccessibility()
        } finally {
            array.recycle()
        }
    }

    private fun setButtonText(text: String?) {
        this.text = text
        binding.textView.text = text
    }

    private fun updateAccessibility() {
        // A selected toggle stops accepting clicks, so tapping it cannot unselect it.
        isClickable = !isSelected
        setAccessibilityInitializer(this) { node ->
            applyAccessibilityInfo(this@ToggleButton, node)
        }
    }

    private fun resetElevation() {
        // Elevation is the same whether selected or not
        if (isSelected) {
            elevation = 0f
        } else {
            elevation = 0f
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        resetElevation()
        // Keeps clickability in step with selection, matching updateAccessibility.
        isClickable = !selected
    }
}
