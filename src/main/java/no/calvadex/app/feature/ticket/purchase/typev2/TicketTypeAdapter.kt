/*
 * Renders ticket-type view-state items as grouped rows. It gives each view holder the fragment's
 * event callback, so row taps reach the fragment.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import no.calvadex.app.common.extensions.getLayoutInflater
import app.ui.binding.GroupedRowBinding

internal class TicketTypeAdapter(
    private val onViewEvent: (TypeSelectionEvent) -> Unit,
) : ListAdapter<TicketPurchaseTypeViewState.Item, TicketTypeViewHolder>(TicketTypeDiffCallback) {
    override fun onBindViewHolder(holderPurchase: TicketTypeViewHolder, position: Int) {
        holderPurchase.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TicketTypeViewHolder {
        val binding = GroupedRowBinding.inflate(parent.context.getLayoutInflater(), parent, false)
        // Each holder gets the same callback, so all rows report through one handler.
        return TicketTypeViewHolder(binding, onViewEvent)
    }

    /**
     * Both checks use full equality, so an item whose content changes is treated as a removal plus
     * an insertion rather than an in-place update.
     */
    private object TicketTypeDiffCallback : DiffUtil.ItemCallback<TicketPurchaseTypeViewState.Item>() {
        override fun areItemsTheSame(
            oldItem: TicketPurchaseTypeViewState.Item,
            newItem: TicketPurchaseTypeViewState.Item,
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: TicketPurchaseTypeViewState.Item,
            newItem: TicketPurchaseTypeViewState.Item,
        ) = oldItem == newItem
    }
}
