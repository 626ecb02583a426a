/*
 * Lays out a row of transport leg chips, shrinking them to a compact form once they stop fitting
 * and turning further legs into a "+N" counter chip. setLegs rebuilds every child on each call. It
 * measures each chip before attaching it and compares the running total with this view's
 * measuredWidth, which stays zero until the view has been measured.
 */
package no.calvadex.app.feature.travel.legs

import ah.measureView
import ah.setBackgroundColorRes
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import jq.TransportType
import ln.RenteBexState
import ln.RenteBexView
import no.calvadex.reise.R

class RenteBexListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    /**
     * A leg that fits is appended. The first leg that does not fit is still appended and switches
     * every chip to compact. Each later leg only raises the counter shown on the last chip.
     */
    fun setLegs(legs: List<RenteBexState>) {
        removeAllViews()
        val mutableViews = mutableListOf<RenteBexView>()
        var addedExpand = false
        var expandCounter = 0

        legs.forEach { leg ->
            val sizeInstance = RenteBexView(context)
            // Sum of the measured widths plus right margins of the chips accepted so far.
            var currentWidth = 0

            mutableViews.forEach { currentSum ->
                currentWidth += currentSum.measuredWidth +
                    ((currentSum.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            }

            sizeInstance.setState(leg)

            // After the first overflow, every new chip is measured in its compact form.
            if (addedExpand) {
                sizeInstance.setCompact()
            }

            sizeInstance.measureView()

            // Example: with a width of 300, chips of 120 and 120 fit because 240 + 120 < 300 is
            // false only for a third chip. A third chip of 100 gives 340, so it is still added,
            // all three chips are compacted and re-measured, and addedExpand turns true.
            if (currentWidth + sizeInstance.measuredWidth < measuredWidth) {
                mutableViews.add(sizeInstance)
            } else if (!addedExpand) {
                mutableViews.add(sizeInstance)
                mutableViews.forEach { renteBex ->
                    renteBex.setCompact()
                    renteBex.measureView()
                }
                addedExpand = true
            } else {
                // The last visible leg is replaced by the counter, so it is counted as hidden too
                if (expandCounter == 0) {
                    // The first hidden leg moves the counter from 0 to 1 and then to 2, so it
                    // shows "+2". Each later hidden leg adds one.
                    expandCounter = 1
                }
                expandCounter += 1
                // The last accepted chip is restyled in place and no view is added, so the row
                // never grows past the first overflowing chip.
                val lastView = mutableViews.last()
                lastView.setState(
                    RenteBexState(
                        TransportType.Unknown,
                        "+$expandCounter",
                        colorInt = context.getColor(R.color.secondary_aqua),
                    ),
                )
                lastView.binding.renteBexIconDivider.visibility = View.VISIBLE
                lastView.binding.renteBexImageView.visibility = View.GONE
                lastView.binding.renteBexTextView.visibility = View.VISIBLE
                lastView.binding.renteBexTextDivider.visibility = View.VISIBLE
                lastView.binding.root.setBackgroundColorRes(R.color.secondary_aqua)
                lastView.binding.renteBexTextView.setTextColor(lastView.context.getColor(R.color.secondary_ocean))
            }
        }

        // Views are attached only after all sizing is done.
        mutableViews.forEach(::addView)
    }
}
