/*
 * Models the possible outcomes of a ticket lookup for a trip as a sealed hierarchy. It also turns
 * the API's union response into exactly one of those outcomes. The factory reads every union
 * member up front, then returns the first non-null one in a fixed order. For the two richer cases,
 * it converts products, zones and extended tickets into domain models. A response that matches no
 * branch throws.
 */
package travel.model

import app.graphql.GetTicketsForTripV2Query
import java.time.LocalDateTime
import no.calvadex.lib.data.products.model.toProductFromDetail
import no.calvadex.lib.data.zone.ZoneV2
import productfilter.model.Products

sealed class TripSearchResult {

    data class ValidTicket(val ticketId: String) : TripSearchResult()
    data class NoTicketNeeded(val type: String) : TripSearchResult()
    data class Unsupported(val type: String) : TripSearchResult()
    data class PartiallySupported(val type: String) : TripSearchResult()

    /**
     * Each entry pairs an extended ticket with its products, in the order the API returned them.
     */
    data class AdditionalZonesNeeded(val activationDate: LocalDateTime, val extendedTicketWithProducts: List<ExtendedTicketWithProducts>) : TripSearchResult()

    data class TicketNeeded(val zones: List<ZoneV2>, val activationDate: LocalDateTime, val products: Products) : TripSearchResult()

    companion object {
        /**
         * If several members were non-null, the order of the when decides: Unsupported wins over
         * NoTicketNeeded, ValidTicket, PartiallySupported, TicketNeeded and AdditionalZonesNeeded,
         * in that order.
         */
        fun fromTicketsForTrip(ticketsForTripV2: GetTicketsForTripV2Query.TicketsForTripV2): TripSearchResult {
            val unsupportedType = ticketsForTripV2.onUnsupported?.type
            val noTicketNeededType = ticketsForTripV2.onNoTicketNeeded?.type
            val validTicketId = ticketsForTripV2.onValidTicket?.ticketId
            val partiallySupportedType = ticketsForTripV2.onPartiallySupported?.type
            val ticketNeeded = ticketsForTripV2.onTicketNeeded?.ticketNeededFragment
            val additionalZonesNeeded = ticketsForTripV2.onAdditionalZonesNeeded?.additionZoneNeededFragment

            // Any other __typename falls to error(), which throws IllegalStateException with that
            // name in the message.
            return when {
                unsupportedType != null -> Unsupported(unsupportedType)
                noTicketNeededType != null -> NoTicketNeeded(noTicketNeededType)
                validTicketId != null -> ValidTicket(validTicketId)
                partiallySupportedType != null -> PartiallySupported(partiallySupportedType)
                ticketNeeded != null -> {
                    // Products and zones keep the API's order, and empty lists stay empty, so
                    // TicketNeeded can carry no zones or products.
                    val products = ticketNeeded.products
                        .map { toProductFromDetail(it.productFragment) }
                    val zones = ticketNeeded.zones.map { ZoneV2.fromFragment(it.zoneFragmentV2) }
                    val activationDate = ticketNeeded.activationDate.toLocalDateTime()

                    // The product list is passed on wrapped in Products.FromTravelSearch rather
                    // than as a bare list.
                    TicketNeeded(zones, activationDate, Products.FromTravelSearch(products))
                }
                additionalZonesNeeded != null -> {
                    val extendedTickets = additionalZonesNeeded.extendedTicketsAndProducts
                        .map { ExtendedTicketWithProducts.fromApiModel(it.extendedTicketWithProductsFragment) }

                    // The activation date is converted the same way as in the TicketNeeded branch.
                    val activationDate = additionalZonesNeeded.activationDate.toLocalDateTime()
                    AdditionalZonesNeeded(activationDate, extendedTickets)
                }
                else -> error("We do not have the right type implemented: ${ticketsForTripV2.__typename}")
            }
        }
    }
}
