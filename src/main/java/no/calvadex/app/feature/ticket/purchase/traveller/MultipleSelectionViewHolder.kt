/*
 * Binds one counter row of the traveller list: the passenger type label, an optional subtitle, the
 * current count, two stepper buttons and an optional family discount link. Each button's tint,
 * accessibility and click listener follow the item's moreEnabled or lessEnabled flag. Clicks reach
 * the screen only as TravellerSelectionEvent values passed to onViewEvent. The row's own content
 * description is assembled last, from the texts already bound.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.MultiTextBinding
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getPassengerTypeDescription
import no.calvadex.app.common.extensions.setImageTintResource

class MultipleSelectionViewHolder(
    private val binding: MultiTextBinding,
    private val onViewEvent: (TravellerSelectionEvent) -> Unit,
) : TravellerViewHolder(binding.root) {
    override fun bind(item: SelectItem, cardStyle: TravellerPosition) {
        // The cast throws if another item type arrives, because TravellerSelectionAdapter only
        // routes MultiSelectItem rows to this holder.
        val multiSelectItem = item as SelectItem.MultiSelectItem
        val passengerType = multiSelectItem.input.passengerType
        val passengerTypeDescription = passengerType.getPassengerTypeDescription(
            context = binding.root.context,
        )

        binding.textFive.text = passengerTypeDescription

        // The subtitle line is hidden when the subtitle is null, empty or whitespace, so rows
        // without one take no space.
        binding.textFour.isVisible = !multiSelectItem.subtitle.isNullOrBlank()
        binding.textFour.text = multiSelectItem.subtitle

        binding.imageTwo.apply {
            // Holders are reused, so each branch sets tint, accessibility and listener again.
            // Clearing the listener stops a recycled row from still emitting the increment for an
            // earlier item.
            if (!multiSelectItem.moreEnabled) {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                // Set disabled tint
                setImageTintResource(R.color.disabledTint)
                setOnClickListener(null)
            } else {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                contentDescription =
                    "${context.getString(R.string.decrementDescription)} 1 $passengerTypeDescription."
                // Set enabled tint
                setImageTintResource(R.color.enabledTint)
                setOnClickListener {
                    onViewEvent(TravellerSelectionEvent.TravellerSelectionIncremented(passengerType))
                }
            }
        }

        binding.imageOne.apply {
            contentDescription =
                "${context.getString(R.string.incrementDescription)} 1 $passengerTypeDescription."
            // imageOne works like imageTwo, but it follows lessEnabled and emits the decrement
            // event.
            if (multiSelectItem.lessEnabled) {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                // Set enabled tint
                setImageTintResource(R.color.enabledTint)
                setOnClickListener {
                    onViewEvent(TravellerSelectionEvent.TravellerSelectionDecremented(passengerType))
                }
            } else {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                // Set disabled tint
                setImageTintResource(R.color.disabledTint)
                setOnClickListener(null)
            }
        }

        binding.textTwo.text = multiSelectItem.input.numberOfPassengers.toString()

        binding.textThree.apply {
            // NONE hides the link. SUMMER shows the summer text and sends showFamilyDiscount =
            // true, and any other value shows the regular text and sends false.
            if (multiSelectItem.showFamilyDiscountInfo != TravellerFareType.NONE) {
                isVisible = true
                setOnClickListener {
                    onViewEvent.invoke(
                        TravellerSelectionEvent.ShowFamilyDiscount(
                            showFamilyDiscount = multiSelectItem.showFamilyDiscountInfo == TravellerFareType.SUMMER,
                        )
                    )
                }
                if (multiSelectItem.showFamilyDiscountInfo == TravellerFareType.SUMMER) {
                    text = context.getString(R.string.summerFamilyDiscountInfo)
                } else {
                    text = context.getString(R.string.familyDiscountInfo)
                }
            } else {
                isVisible = false
            }
        }

        applyCardBackground(cardStyle)

        // This reads the views' texts after they are set, so it must stay at the end of bind. It
        // yields the label, the subtitle, then the count followed by the travellers label.
        binding.root.contentDescription = "${binding.textFive.text} ${binding.textFour.text}." +
            " ${binding.textTwo.text} ${binding.root.context.getString(R.string.travellersLabel)}"
    }
}
