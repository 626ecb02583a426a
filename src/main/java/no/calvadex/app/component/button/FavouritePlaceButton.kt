/*
 * A selectable place tile that inflates an icon, a title and a check mark. setSelectedPlace
 * controls all of the selected styling. Selecting shows the check mark, sets the container
 * elevation to zero, tints the container light blue and makes the tile unclickable. It also adds
 * the custom isSelectedPlace drawable state so selector resources can react. Accessibility is
 * applied again after every selection change, and XML attributes set the icon, title and first
 * selection during init.
 */
package no.calvadex.app.component.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import buttonaccessibility.FavouritePlaceAccessibility
import no.calvadex.reise.R
import no.calvadex.reise.databinding.ViewButtonFavouritePlaceBinding
import ui.ViewUtils
import util.DimensionUtils

class FavouritePlaceButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    companion object {
        /**
         * The one custom state that is merged into the drawable state while the tile is selected.
         */
        private val selectedDrawableState = intArrayOf(R.attr.isSelectedPlace)
    }

    private val binding: ViewButtonFavouritePlaceBinding
    /**
     * onCreateDrawableState reads this flag, so it must be updated before any drawable-state
     * refresh.
     */
    private var isSelectedPlace = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_button_favourite_place, this, true)
        binding = ViewButtonFavouritePlaceBinding.bind(this)
        // With 2dp of padding and clipping turned off, the children can draw past their own bounds
        // into that padding.
        val padding = DimensionUtils.dpToPx(this, 2)
        setPadding(padding, padding, padding, padding)
        clipChildren = false
        clipToPadding = false
        isClickable = true
        isFocusable = true

        context.theme.obtainStyledAttributes(attrs, R.styleable.FavouritePlaceButton, 0, 0).apply {
            try {
                setPlaceIcon(getResourceId(1, 0))
                setTitle(getString(2))
                setSelectedPlace(getBoolean(0, false))
                isClickable = !isSelectedPlace
                ViewUtils.applyAccessibility(this@FavouritePlaceButton, FavouritePlaceAccessibility(this@FavouritePlaceButton))
            } finally {
                recycle()
            }
        }
    }

    private fun setTitle(text: String?) {
        binding.buttonFavouritePlaceNameTextView.text = text
    }

    private fun setPlaceIcon(drawableResId: Int) {
        binding.buttonFavouritePlaceIconImageView.setImageResource(drawableResId)
    }

    fun setSelectedPlace(selected: Boolean) {
        isSelectedPlace = selected
        this.isSelected = selected
        binding.buttonFavouritePlaceSelectedImageView.visibility = when (selected) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        // Unselected tiles sit at the default elevation, while a selected tile lies flat.
        binding.buttonContainer.elevation = when (selected) {
            true -> 0f
            false -> DimensionUtils.getDimension(context, R.dimen.elevation_default)
        }

        // Refresh the drawable state on the next frame
        post { refreshDrawableState() }
        // The color is looked up against the theme and wrapped as a single color that tints every
        // state.
        val backgroundColorInt = resources.getColor(
            when (isSelectedPlace) {
                true -> R.color.primary_deep_blue_100
                false -> R.color.primary_white
            },
            context.theme
        )
        binding.buttonContainer.backgroundTintList = ColorStateList.valueOf(backgroundColorInt)
        // A selected place cannot be clicked again; deselecting it turns clicks back on.
        isClickable = !isSelectedPlace
        ViewUtils.applyAccessibility(this, FavouritePlaceAccessibility(this))
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the custom state, and mergeDrawableStates writes it into
        // the first free slot.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isSelectedPlace) {
            mergeDrawableStates(drawableState, selectedDrawableState)
        }
        return drawableState
    }

    override fun setEnabled(enabled: Boolean) {
        // A disabled tile drops its content to half opacity, and super still updates the enabled
        // state of the view.
        val alpha: Float = when (enabled) {
            true -> 1f
            false -> 0.5f
        }
        binding.root.alpha = alpha
        super.setEnabled(enabled)
    }
}
