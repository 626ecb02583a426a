/*
 * Feeds SelectItem rows to a RecyclerView. It builds a counter holder for each MultiSelectItem and
 * a single-choice holder for every other item, and gives each holder the shared onViewEvent
 * callback. At bind time it also tells the holder whether the row is first, middle, last or alone
 * in the list, so the holder can pick a matching card background.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.IconTextBinding
import app.ui.binding.MultiTextBinding
import no.calvadex.app.common.extensions.getLayoutInflater

class TravellerSelectionAdapter(
    private val onViewEvent: (TravellerSelectionEvent) -> Unit,
) : ListAdapter<SelectItem, TravellerViewHolder>(TravellerItemDiffCallback) {

    override fun onBindViewHolder(holder: TravellerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, getCardStyle(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravellerViewHolder {
        val inflater = parent.context.getLayoutInflater()
        return if (viewType == VIEW_TYPE_MULTIPLE) {
            val binding = MultiTextBinding.inflate(inflater, parent, false)
            MultipleSelectionViewHolder(binding, onViewEvent)
        } else {
            val binding = IconTextBinding.inflate(inflater, parent, false)
            SingleSelectionViewHolder(binding, onViewEvent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is SelectItem.MultiSelectItem) {
            VIEW_TYPE_MULTIPLE
        } else {
            VIEW_TYPE_SINGLE
        }
    }

    /**
     * With three items the rows get TOP, MIDDLE and BOTTOM. With two items they get TOP and
     * BOTTOM, and a lone item gets WHOLE.
     */
    private fun getCardStyle(position: Int): TravellerPosition {
        return when {
            itemCount in 0..1 -> {
                TravellerPosition.WHOLE
            }
            position == 0 -> {
                TravellerPosition.TOP
            }
            position == itemCount - 1 -> {
                TravellerPosition.BOTTOM
            }
            else -> {
                TravellerPosition.MIDDLE
            }
        }
    }

    companion object {
        /**
         * These values only need to differ from each other, because getItemViewType and
         * onCreateViewHolder compare against them.
         */
        const val VIEW_TYPE_SINGLE = 2
        const val VIEW_TYPE_MULTIPLE = 1

        object TravellerItemDiffCallback : DiffUtil.ItemCallback<SelectItem>() {
            /**
             * Any two items of the same subtype count as the same row, so a changed item is
             * rebound in place rather than removed and inserted. areContentsTheSame then uses
             * equals to decide whether the row must be rebound.
             */
            override fun areItemsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean =
                oldItem::class == newItem::class

            override fun areContentsTheSame(oldItem: SelectItem, newItem: SelectItem): Boolean =
                oldItem == newItem
        }
    }
}
