/*
 * A selectable option card that inflates an icon, a title and a description.
 * setSelectedMobilityOption controls all of the selected styling. Selecting shows the check mark,
 * uses primary_deep_blue_700 for the description instead of 600, and tints the container with
 * primary_deep_blue_100 instead of white. It also adds the isSelectedPlace drawable state so
 * selector resources can react. The card is set clickable in init and stays clickable whether or
 * not it is selected.
 */
package no.calvadex.app.component.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import no.calvadex.reise.R
import no.calvadex.reise.databinding.ViewButtonMobilityOptionBinding
import ui.ViewUtils
import util.DimensionUtils

class MobilityOptionButton(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    companion object {
        /**
         * This reuses the isSelectedPlace attribute as the selected state, so selectors written
         * for that attribute also apply to this card.
         */
        private val selectedDrawableState = intArrayOf(R.attr.isSelectedPlace)
    }

    private val binding: ViewButtonMobilityOptionBinding
    /**
     * onCreateDrawableState reads this flag, so it is set first in setSelectedMobilityOption,
     * before the refresh is posted.
     */
    private var isSelectedMobilityOption = false

    /**
     * Holds a drawable resource id, and the setter loads it into the icon view straight away.
     */
    var optionIcon: Int = 0
        set(value) {
            field = value
            binding.buttonMobilityOptionIconImageView.setImageResource(value)
        }

    /**
     * Setting null clears the label, because TextView shows null text as empty.
     */
    var title: String? = null
        set(value) {
            field = value
            binding.buttonMobilityOptionNameTextView.text = value
        }

    var description: String? = null
        set(value) {
            field = value
            binding.buttonMobilityOptionDescriptionTextView.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_button_mobility_option, this, true)
        binding = ViewButtonMobilityOptionBinding.bind(this)
        val padding = DimensionUtils.dpToPx(this, 2)
        setPadding(padding, padding, padding, padding)
        clipChildren = false
        clipToPadding = false
        isClickable = true
        isFocusable = true

        // The attributes are read only after binding exists, because each property setter writes
        // to the bound views. Selection defaults to false when the attribute is absent.
        context.theme.obtainStyledAttributes(attrs, R.styleable.MobilityOptionButton, 0, 0).apply {
            try {
                optionIcon = getResourceId(2, 0)
                title = getString(3)
                description = getString(1)
                setSelectedMobilityOption(getBoolean(0, false))
            } finally {
                recycle()
            }
        }
    }

    fun setSelectedMobilityOption(selected: Boolean) {
        isSelectedMobilityOption = selected
        this.isSelected = selected
        binding.buttonMobilityOptionSelectedImageView.visibility =
            when (selected) {
                true -> View.VISIBLE
                false -> View.INVISIBLE
            }
        binding.buttonMobilityOptionDescriptionTextView.setTextColor(
            when (isSelectedMobilityOption) {
                true -> context.getColor(R.color.primary_deep_blue_700)
                false -> context.getColor(R.color.primary_deep_blue_600)
            },
        )

        // Refresh the drawable state on the next frame
        post { refreshDrawableState() }

        // A color resource id, not a resolved color, is passed to ViewUtils.setBackgroundTint.
        val backgroundColorRes =
            when (isSelectedMobilityOption) {
                true -> R.color.primary_deep_blue_100
                false -> R.color.primary_white
            }
        ViewUtils.setBackgroundTint(binding.buttonContainer, backgroundColorRes)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved, and the custom state fills the first free slot only while
        // the card is selected.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isSelectedMobilityOption) {
            mergeDrawableStates(drawableState, selectedDrawableState)
        }
        return drawableState
    }

    override fun setEnabled(enabled: Boolean) {
        // A disabled card drops its content to half opacity before super updates the enabled
        // state.
        val alpha: Float =
            when (enabled) {
                true -> 1f
                false -> 0.5f
            }
        binding.root.alpha = alpha
        super.setEnabled(enabled)
    }
}
