/*
 * Turns ticket offers and ticket proposals into display items for the quick-purchase list, with a
 * name and a subtitle for each. Each item wraps the caller's callback, so a tap passes the source
 * object back. All localised text comes through the injected ResourceProvider. Both mappings keep
 * the order and size of their input.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.describeZones
import no.calvadex.app.common.extensions.getPassengerSummary
import no.calvadex.app.common.extensions.summarizeTickets
import no.calvadex.app.common.extensions.getFirstProductName
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketProposal

internal class QuickPurchaseModelMapper(
    private val resourceProvider: ResourceProvider,
) {
    /**
     * The name falls back to the ticket type's name when there is no ticket type text. The
     * subtitle reads "<passengers>, <zones>".
     */
    fun mapTicketOffers(
        offers: List<TicketOffer>,
        onTicketOfferClicked: (TicketOffer) -> Unit,
    ): List<QuickPurchaseItem> =
        offers.map { offer ->
            QuickPurchaseItem(
                name = offer.ticketTypeText?.text ?: offer.ticketType.name,
                subtitle = "${offer.getPassengerSummary(resourceProvider)}, ${offer.zoneList.describeZones(resourceProvider)}",
                onPurchaseAgainTapped = { onTicketOfferClicked(offer) },
            )
        }

    fun mapTicketProposals(
        ticketProposals: List<TicketProposal>,
        onTicketOfferClicked: (TicketProposal) -> Unit,
    ): List<QuickPurchaseItem> =
        ticketProposals.map { proposal ->
            val ticketName = proposal.getFirstProductName()
            // A purchase for someone else gets a fixed title, and the product name moves to the
            // front of the subtitle.
            val name = if (proposal.isPurchaseForOther) {
                resourceProvider.getString(AppResources.StringIds.purchase_for_other_tappable_butter_cellview_title)
            } else {
                ticketName
            }
            // A proposal valid in all zones shows the lowercased all-zones string instead of a
            // list of zones.
            val zoneOrAllZones = if (proposal.isValidAllZones) {
                resourceProvider.getString(AppResources.StringIds.quick_purchase_section_all_zones_text).lowercase()
            } else {
                proposal.zones.describeZones(resourceProvider)
            }
            val ticketSummary = "${proposal.summarizeTickets(resourceProvider)}, $zoneOrAllZones"
            QuickPurchaseItem(
                name = name,
                subtitle = if (proposal.isPurchaseForOther) "$ticketName, $ticketSummary" else ticketSummary,
                onPurchaseAgainTapped = { onTicketOfferClicked(proposal) },
            )
        }
}
