/*
 * A selectable filter chip showing a transport-mode icon, a title and a check mark. The init block
 * inflates the layout and binds the four child views, throwing NullPointerException with the
 * resource name if one is missing. It then sets padding and reads the icon, title and tint from
 * the styled attributes. Writing optionSelected restyles the check mark, elevation, text color and
 * background, and leaves the chip clickable only while it is unselected. Click listeners are
 * attached to the inner container, not the frame.
 */
package no.calvadex.app.feature.travel.suggestions.filter

import ah.setBackgroundColorRes
import ah.setClickListener
import ah.setTextColorRes
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import f.DimensionUtils
import nn.FilterButtonClickListener
import no.calvadex.reise.R
import rg.FilterButtonStyleable
import vh.TravelSuggestionsFilterButtonBinding

class TravelSuggestionsFilterButton(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    private var title: String? = null
        set(value) {
            field = value
            binding.transportModeTextView.text = value
        }
    /**
     * The initial true is stored without running this setter, so these visuals apply only once the
     * property is written later.
     */
    var optionSelected: Boolean = true
        set(value) {
            field = value
            // onCreateDrawableState reads optionSelected, which is already stored at this point,
            // to add the extra selected state.
            isSelected = value
            binding.checkMarkImageView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

            // A selected chip lies flat, while an unselected one is raised by 2 dp converted to
            // pixels.
            binding.buttonContainer.elevation = if (isSelected) 0f else DimensionUtils.dpToPx(this, 2).toFloat()
            binding.transportModeTextView.setTextColorRes(
                if (isSelected) R.color.primary_deep_blue_700 else R.color.primary_deep_blue_600,
            )

            // Posting defers the text view's relayout until after this setter has returned.
            post { binding.transportModeTextView.requestLayout() }
            updateBackgroundColor()
            // Only an unselected chip accepts clicks, and the listener is installed again on every
            // write.
            isClickable = !optionSelected
            setClickListener(FilterButtonClickListener(this))
        }
    /**
     * Color resource ID used as the background while selected. It stays 0 unless the attribute
     * supplies one.
     */
    private var backgroundTint: Int = 0
        private set(v) {
            field = v
            updateBackgroundColor()
        }

    @DrawableRes
    private var transportModeIcon: Int = 0
        private set(v) {
            field = v
            binding.transportModeIconImageView.setImageResource(v)
        }

    /**
     * Must be assigned before any setter below runs, because the title, tint and icon setters all
     * touch it.
     */
    private lateinit var binding: TravelSuggestionsFilterButtonBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_travel_suggestions_filter_button, this)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val buttonContainer = DimensionUtils.findChildViewById(this, R.id.button_container) as ConstraintLayout?
            ?: missingView(R.id.button_container)
        val checkMarkImageView = DimensionUtils.findChildViewById(this, R.id.check_mark_image_view) as ImageView?
            ?: missingView(R.id.check_mark_image_view)
        val transportModeIconImageView =
            DimensionUtils.findChildViewById(this, R.id.transport_mode_icon_image_view) as ImageView?
                ?: missingView(R.id.transport_mode_icon_image_view)
        val transportModeTextView = DimensionUtils.findChildViewById(this, R.id.transport_mode_text_view) as TextView?
            ?: missingView(R.id.transport_mode_text_view)
        val viewBinding = TravelSuggestionsFilterButtonBinding(
            this,
            buttonContainer,
            checkMarkImageView,
            transportModeIconImageView,
            transportModeTextView,
        )
        binding = viewBinding

        // 2 dp of padding on every side, with clipping off, leaves room for the elevation shadow
        // drawn outside the container.
        val padding = DimensionUtils.dpToPx(this, 2)
        setPadding(padding, padding, padding, padding)
        clipChildren = false
        clipToPadding = false
        isClickable = true
        isFocusable = true

        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                FilterButtonStyleable.TRAVEL_SUGGESTIONS_FILTER_BUTTON,
                0,
                0,
            )

        try {
            // Attribute indices 1, 2 and 0 map to icon, title and tint in the
            // FilterButtonStyleable array. These writes run the custom setters, so they must
            // follow the binding assignment above.
            transportModeIcon = typedArray.getResourceId(1, 0)
            title = typedArray.getString(2)
            // Because optionSelected is still true here, this setter paints the tint rather than
            // white.
            backgroundTint = typedArray.getResourceId(0, 0)

            isClickable = !optionSelected
            setClickListener(FilterButtonClickListener(this))
        } finally {
            // Recycling in finally returns the typed array even if a read throws.
            typedArray.recycle()
        }
    }

    private fun updateBackgroundColor() {
        val defaultBackgroundColor = R.color.primary_white
        // Example: when selected with tint resource X the container gets X; when unselected it
        // gets primary_white.
        val backgroundColor = if (optionSelected) backgroundTint else defaultBackgroundColor
        binding.buttonContainer.setBackgroundColorRes(backgroundColor)
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one spare slot so mergeDrawableStates has room for the single selected state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (optionSelected) {
            FrameLayout.mergeDrawableStates(drawableState, SELECTED_STATE_SET)
        }
        return drawableState
    }

    override fun setEnabled(enabled: Boolean) {
        // binding.root is this view, so a disabled chip is drawn at half opacity as a whole.
        binding.root.alpha = if (enabled) 1f else 0.5f
        super.setEnabled(enabled)
    }

    /**
     * Listeners given to this view are forwarded to the inner container, which receives the
     * touches.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.buttonContainer.setOnClickListener(listener)
    }

    companion object {
        private val SELECTED_STATE_SET = intArrayOf(R.attr.isSelectedPlace)
    }
}
