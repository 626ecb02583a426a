/*
 * Defines the one-off events the refresh screen handles: close itself, or open a modal of a given
 * type.
 */
package no.calvadex.app.feature.travel.drt.refresh

import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType

sealed interface RefreshOfferEvents {
    data object CloseScreen : RefreshOfferEvents

    data class ShowModal(
        val type: DemandResponsiveModalType,
    ) : RefreshOfferEvents
}
