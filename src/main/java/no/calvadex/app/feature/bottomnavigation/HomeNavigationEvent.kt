package no.calvadex.app.feature.bottomnavigation

import no.calvadex.app.feature.ticket.pickup.claim.PickupDetailsState
import no.calvadex.lib.data.place.Place

/**
 * These are navigation requests from the home screen: three triggers without data, a pickup claim
 * with nullable state, and a search toward a place.
 */
sealed class HomeNavigationEvent {
    data object ShowTicketSystemDownModal : HomeNavigationEvent()

    data object ShowTicketPurchaseModal : HomeNavigationEvent()

    data object ShowNewTicketPurchaseFlow : HomeNavigationEvent()

    data class OpenPickupClaim(
        val state: PickupDetailsState?,
    ) : HomeNavigationEvent()

    data class OpenSearch(
        val toPlace: Place,
    ) : HomeNavigationEvent()
}
