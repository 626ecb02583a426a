/*
 * Binds a row where one traveller option is chosen from several. The icon background shows whether
 * the item is selected, and a tap anywhere on the row sends the item's input as a
 * TravellerSelectionSelected event through onViewEvent.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import androidx.core.view.isVisible
import app.ui.binding.IconTextBinding
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getPassengerTypeDescription

class SingleSelectionViewHolder(
    private val binding: IconTextBinding,
    private val onViewEvent: (TravellerSelectionEvent) -> Unit,
) : TravellerViewHolder(binding.root) {
    override fun bind(item: SelectItem, cardStyle: TravellerPosition) {
        applyCardBackground(cardStyle)
        // The cast throws if another item type arrives, because the adapter sends every item that
        // is not a MultiSelectItem to this holder.
        val singleSelectItem = item as SelectItem.SingleSelectItem
        binding.iconImage.setBackgroundResource(
            when (singleSelectItem.isSelected) {
                true -> R.drawable.selectedBackground
                false -> R.drawable.unselectedBackground
            },
        )
        binding.root.setOnClickListener {
            onViewEvent(TravellerSelectionEvent.TravellerSelectionSelected(singleSelectItem.input))
        }
        binding.textTwo.text = singleSelectItem.input.getPassengerTypeDescription(
            context = binding.root.context,
        )
        // A null or blank subtitle hides this line.
        binding.textOne.isVisible = !singleSelectItem.subtitle.isNullOrBlank()
        binding.textOne.text = singleSelectItem.subtitle
    }
}
