/*
 * Bundles the trip's click handlers, each receiving the clicked transport model.
 */
package no.calvadex.app.feature.travel.drt.trip

import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel

data class OnClickCallbacks(
    val onHighlightedEventClick: ((DemandResponsiveTransportModel) -> Unit)?,
    val onPickupSummaryClicked: (DemandResponsiveTransportModel) -> Unit,
    val onTransitSummaryClicked: (DemandResponsiveTransportModel) -> Unit,
    val onDropOffSummaryClicked: (DemandResponsiveTransportModel) -> Unit,
)
