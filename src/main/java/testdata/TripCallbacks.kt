/*
 * Gives the trip mapper a set of click callbacks whose four handlers take the clicked trip model
 * and discard it. The mapper then has callbacks in place when it builds trip states, and clicks on
 * those states trigger no action.
 */
package testdata

import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportModelMapper
import no.calvadex.app.feature.travel.drt.trip.OnClickCallbacks
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel

/**
 * Overwrites any onClickCallbacks the mapper already held, so call it before mapping trips.
 */
internal fun DemandResponsiveTransportModelMapper.installCallbacks() {
    onClickCallbacks =
        OnClickCallbacks(
            onHighlightedEventClick = { ignoreHighlightedEvent(it) },
            onPickupSummaryClicked = { ignorePickupSummary(it) },
            onTransitSummaryClicked = { ignoreTransitSummary(it) },
            onDropOffSummaryClicked = { ignoreDropOffSummary(it) }
        )
}

/**
 * Each ignore function accepts the trip so it fits the callback signature, then does nothing.
 */
private fun ignoreHighlightedEvent(trip: DemandResponsiveTransportModel) {
    // Do nothing
}

private fun ignorePickupSummary(trip: DemandResponsiveTransportModel) {
    // Do nothing
}

private fun ignoreTransitSummary(trip: DemandResponsiveTransportModel) {
    // Do nothing
}

private fun ignoreDropOffSummary(trip: DemandResponsiveTransportModel) {
    // Do nothing
}
