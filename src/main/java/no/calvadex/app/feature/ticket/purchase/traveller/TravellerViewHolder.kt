/*
 * Base view holder for traveller list rows. Subclasses implement bind for a SelectItem and can
 * call applyCardBackground to set margins and background from a TravellerPosition. Outer edges of
 * a group get the card spacing dimension and inner edges a fixed margin of 2, so stacked cards sit
 * close together inside the group and apart from other content.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.getDimensionPx
import no.calvadex.app.common.extensions.setMargins

abstract class TravellerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * cardType is the row's place in its group, the same value applyCardBackground takes.
     */
    abstract fun bind(item: SelectItem, cardType: TravellerPosition)

    // Spaces and shapes the card according to its position within the group of cards.
    protected fun applyCardBackground(cardType: TravellerPosition) {
        val context = itemView.context
        val dimen = context.getDimensionPx(AppResources.Spacing.cardSpacing)
        when (cardType) {
            TravellerPosition.TOP -> {
                itemView.setMargins(topMargin = dimen, bottomMargin = 2)
                itemView.setBackgroundResource(AppResources.Dimens.cardTopBackground)
            }

            TravellerPosition.MIDDLE -> {
                itemView.setMargins(topMargin = 2, bottomMargin = 2)
                itemView.setBackgroundResource(AppResources.Backgrounds.cardMiddleBackground)
            }

            TravellerPosition.BOTTOM -> {
                itemView.setMargins(topMargin = 2, bottomMargin = dimen)
                itemView.setBackgroundResource(AppResources.Dimens.cardBottomBackground)
            }

            // WHOLE is a lone card, so both edges take the full spacing and the plain card
            // background.
            TravellerPosition.WHOLE -> {
                itemView.setMargins(topMargin = dimen, bottomMargin = dimen)
                itemView.setBackgroundResource(AppResources.Dimens.cardBackground)
            }
        }
    }
}
