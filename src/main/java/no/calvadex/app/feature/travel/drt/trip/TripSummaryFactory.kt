/*
 * Builds the ordered list of steps for a trip summary: an optional walk to pick-up, the transit
 * ride, an optional drop-off walk and a final arrival step. Each step takes its times and place
 * names from one leg of the trip and its texts from resourceProvider. The transit and end steps
 * are always present, so the list holds two to four steps. The is24Hours flag is passed through to
 * the state unchanged, while the times here are produced by formatShortTime.
 */
package no.calvadex.app.feature.travel.drt.trip

import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.minutesBetween
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.TripSummaryState
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.TripSummaryState.Step
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState.TripSummaryState.StepState
import no.calvadex.lib.data.common.decodePolylineToCoordinates
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.util.extension.capitalize

/**
 * As a data class, two factories compare equal only when the provider and every one of the three
 * callbacks are equal.
 */
internal data class TripSummaryFactory(
    private val resourceProvider: ResourceProvider,
    val onPickupClicked: (DemandResponsiveTransportModel) -> Unit,
    val onTransitClicked: (DemandResponsiveTransportModel) -> Unit,
    val onDropOffClicked: (DemandResponsiveTransportModel) -> Unit,
) {
    fun create(trip: DemandResponsiveTransportModel, is24Hours: Boolean): TripSummaryState {
        // Steps without a matching walk leg are left out
        return TripSummaryState(
            steps = listOfNotNull(
                walkToPickUpStep(trip = trip),
                pickUpStep(trip = trip),
                dropOffStep(trip = trip),
                endStep(trip = trip),
            ),
            is24Hours = is24Hours,
        )
    }

    /**
     * The walk step has a start time but no end time. Its length is the minutesBetween value of
     * the leg's start and end, inserted into durationMinutesFormat, and the trip's travelLegs
     * become the walk path.
     */
    private fun walkToPickUpStep(trip: DemandResponsiveTransportModel): Step? {
        return trip.pickUpWalkLeg?.let { leg ->
            Step(
                startTime = leg.dateTime.formatShortTime(),
                endTime = null,
                placeName = leg.otherPlace.text,
                onClickLabel = resourceProvider.getString(AppResources.string.tripActionText),
                duration = resourceProvider.formatString(
                    AppResources.string.durationMinutesFormat,
                    leg.dateTime.minutesBetween(leg.endTime),
                ),
                stepState = StepState.WALK,
                walkPathAsPoints = trip.travelLegs,
            )
        }
    }

    /**
     * This step is always built from transitLeg. Both place names are capitalised, the route is
     * decoded from the leg's polyline, and only this step sets showTransportBadge. Its duration
     * field carries a fixed description text instead of a minute count.
     */
    private fun pickUpStep(trip: DemandResponsiveTransportModel): Step {
        return trip.transitLeg.let { leg ->
            Step(
                startTime = leg.dateTime.formatShortTime(),
                endTime = leg.endTime.formatShortTime(),
                placeName = leg.otherPlace.text?.capitalize(),
                endPosition = leg.place.text?.capitalize(),
                onClickLabel = resourceProvider.getString(AppResources.string.tripActionText),
                description = resourceProvider.getString(AppResources.string.bookedWord),
                duration = resourceProvider.getString(AppResources.string.transitDescription),
                stepState = StepState.PICKUP,
                showTransportBadge = true,
                transitLegPoints = leg.polyline.decodePolylineToCoordinates(),
            )
        }
    }

    /**
     * The drop-off step labels its place with the capitalised picked-up word and puts the leg's
     * destination in endPosition. Its path is trip.legs, not travelLegs.
     */
    private fun dropOffStep(trip: DemandResponsiveTransportModel): Step? {
        return trip.dropOffWalkLeg?.let { leg ->
            Step(
                startTime = leg.dateTime.formatShortTime(),
                endTime = leg.endTime.formatShortTime(),
                placeName = resourceProvider.getString(AppResources.string.pickedUpWord).capitalize(),
                endPosition = leg.place.text,
                onClickLabel = resourceProvider.getString(AppResources.string.tripActionText),
                description = resourceProvider.getString(AppResources.string.pickedUpWord),
                duration = resourceProvider.formatString(
                    AppResources.string.durationMinutesFormat,
                    leg.dateTime.minutesBetween(leg.endTime),
                ),
                stepState = StepState.DROP_OFF,
                dropOffPoints = trip.legs,
            )
        }
    }

    /**
     * The end step starts at the chosen leg's end time and has no end time of its own. It shows an
     * empty place name when the leg's place text is null.
     */
    private fun endStep(trip: DemandResponsiveTransportModel): Step {
        // The trip ends where the drop-off walk ends, or at the end of the transit leg without one
        return (trip.dropOffWalkLeg ?: trip.transitLeg).let { leg ->
            Step(
                startTime = leg.endTime.formatShortTime(),
                endTime = null,
                placeName = leg.place.text ?: "",
                onClickLabel = resourceProvider.getString(AppResources.string.tripActionText),
                stepState = StepState.END,
            )
        }
    }
}
