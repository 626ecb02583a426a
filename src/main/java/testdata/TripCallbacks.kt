package testdata

import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportModelMapper
import no.calvadex.app.feature.travel.drt.trip.OnClickCallbacks
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel

/**
 * Every handler ignores the click, so test trips can be mapped without any action behind them.
 */
internal fun DemandResponsiveTransportModelMapper.installCallbacks() {
    setOnClickCallbacks(
        OnClickCallbacks(
            onRatingClicked = { ignoreRating(it) },
            onCancelRequestClicked = { ignoreCancelRequest(it) },
            onInvoiceClicked = { ignoreInvoice(it) },
            onToggleWalkHandicap = { ignoreWalkHandicapToggle(it) }
        )
    )
}

/**
 * The trip parameter only matches the callback signature.
 */
private fun ignoreRating(trip: DemandResponsiveTransportModel) {
    // Do nothing
}

private fun ignoreCancelRequest(trip: DemandResponsiveTransportModel) {
    // Do nothing
}

private fun ignoreInvoice(trip: DemandResponsiveTransportModel) {
    // Do nothing
}

private fun ignoreWalkHandicapToggle(trip: DemandResponsiveTransportModel) {
    // Do nothing
}
