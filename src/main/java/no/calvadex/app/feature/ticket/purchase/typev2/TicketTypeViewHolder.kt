/*
 * Binds one ticket-type row: an optional header above the title, the ticket icon, an optional
 * price, and a content description built from the shown texts. A click reports the row's ticket
 * type as a TypeSelectionEvent. RecyclerView reuses holders, so each bind sets or resets the
 * visibility, text and opacity of the views.
 */
package no.calvadex.app.feature.ticket.purchase.typev2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GroupedRowBinding
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getIconRes
import no.calvadex.app.common.extensions.dpToPx

class TicketTypeViewHolder(
    private val binding: GroupedRowBinding,
    private val onViewEvent: (TypeSelectionEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reused across binds to build the content description, so it is cleared at the start of each
     * bind.
     */
    private val textBuilder = StringBuilder()

    fun bind(item: TicketPurchaseTypeViewState.Item) {
        bindContent(item)
    }

    private fun bindContent(item: TicketPurchaseTypeViewState.Item) {
        textBuilder.clear()
        val bestForYouHeader = item.bestForYouHeaderLabel
        // The best-for-you header shows only at adapter position 0, even if a later row carries
        // that label.
        if (!bestForYouHeader.isNullOrEmpty() && adapterPosition == 0) {
            binding.labelTwo.text = item.bestForYouHeaderLabel
            binding.rowLayout.contentDescription = item.title
            binding.labelTwo.visibility = View.VISIBLE
            binding.labelTwo.setTextAppearance(R.style.BestForYouHeaderText)
            // Puts the best-for-you icon before the label text, with 10dp padding.
            binding.labelTwo.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_best_for_you), null, null, null
            )
            binding.labelTwo.compoundDrawablePadding = binding.root.context.dpToPx(10)
            textBuilder.append(item.bestForYouHeaderLabel)
        } else {
            binding.labelTwo.visibility = View.GONE
        }
        // Reuses labelTwo, so if a row had both labels this header would replace the best-for-you
        // one.
        item.otherTicketsHeaderLabel?.let {
            binding.labelTwo.text = it
            binding.labelTwo.visibility = View.VISIBLE
            binding.labelTwo.setTextAppearance(R.style.OtherTicketsHeaderText)
            // Removes any best-for-you icon left on this view by an earlier bind.
            binding.labelTwo.setCompoundDrawables(null, null, null, null)
            // Fresh LinearLayout params give the header an 8dp bottom margin.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                0,
                0,
                0,
                binding.root.context.dpToPx(8)
            )
            binding.labelTwo.layoutParams = params
            textBuilder.append(it)
        }
        binding.valueText.text = item.title
        // The description joins the header, title and price in display order.
        textBuilder.append(item.title)

        binding.badgeImage.setImageResource(item.ticketType.getIconRes())

        if (!item.priceLabel.isNullOrEmpty()) {
            binding.labelOne.text = item.priceLabel
            binding.labelOne.visibility = View.VISIBLE
            textBuilder.append(item.priceLabel)
        } else {
            binding.labelOne.visibility = View.GONE
        }

        // Overwrites the title-only description set in the best-for-you branch.
        binding.rowLayout.contentDescription = textBuilder.toString()
        // The listener is attached to every row, but a disabled root view does not perform clicks
        // on touch, so disabled rows send no event.
        binding.root.setOnClickListener {
            onViewEvent(TypeSelectionEvent.TicketTypeSelected(item.ticketType))
        }
        binding.root.isEnabled = item.isEnabled
        // Disabled rows are dimmed to 25% opacity. The else branch restores full opacity on a
        // recycled holder.
        if (!binding.root.isEnabled) {
            binding.valueText.alpha = .25f
            binding.badgeImage.alpha = .25f
            binding.iconImage.alpha = .25f
        } else {
            binding.valueText.alpha = 1f
            binding.badgeImage.alpha = 1f
            binding.iconImage.alpha = 1f
        }
    }
}
