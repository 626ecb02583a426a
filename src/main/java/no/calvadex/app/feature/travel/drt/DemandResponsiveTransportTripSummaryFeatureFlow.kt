package no.calvadex.app.feature.travel.drt

import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState

/**
 * Bottom sheet content for the summary of a demand responsive transport trip.
 */
data class DemandResponsiveTransportTripSummaryFeatureFlow(val tripSummary: DemandResponseTransportViewState.TripSummaryState) : BottomSheetContent
