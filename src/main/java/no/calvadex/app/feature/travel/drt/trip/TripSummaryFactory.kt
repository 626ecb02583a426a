package no.calvadex.app.feature.travel.drt.trip

import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatTime
import no.calvadex.app.common.extensions.minutesBetween
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportViewState.TripSummaryState
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportViewState.TripSummaryState.Step
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportViewState.TripSummaryState.StepState
import no.calvadex.lib.data.common.decodePolylineToCoordinates
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.util.extension.capitalize

/**
 * Because this is a data class, equality compares the callback lambdas by reference.
 */
internal data class TripSummaryFactory(
    private val resourceProvider: ResourceProvider,
    val onPickupClicked: (DemandResponsiveTransportModel) -> Unit,
    val onTransitClicked: (DemandResponsiveTransportModel) -> Unit,
    val onDropOffClicked: (DemandResponsiveTransportModel) -> Unit,
) {
    /**
     * The steps run in travel order: walk, pick-up, drop-off, end. Pick-up and end are always
     * present, so there are at least two steps.
     */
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
     * The walk duration is given in whole minutes between the leg's start and end, as returned by
     * minutesBetween.
     */
    private fun walkToPickUpStep(trip: DemandResponsiveTransportModel): Step? {
        return trip.pickUpWalkLeg?.let { leg ->
            Step(
                timeLabel = leg.startTime.formatTime(),
                timeLabel2 = null,
                title = leg.startPlace.text,
                cta1 = resourceProvider.getString(AppResources.string.tripActionText),
                description2 = resourceProvider.formatString(
                    AppResources.string.durationMinutesFormat,
                    leg.startTime.minutesBetween(leg.endTime),
                ),
                state = StepState.WALK,
                travelLegs = trip.travelLegs,
            )
        }
    }

    /**
     * The transit leg is required. Its polyline is decoded into coordinates for the step's map.
     */
    private fun pickUpStep(trip: DemandResponsiveTransportModel): Step {
        return trip.transitLeg.let { leg ->
            Step(
                timeLabel = leg.startTime.formatTime(),
                timeLabel2 = leg.endTime.formatTime(),
                title = leg.startPlace.text?.capitalize(),
                title2 = leg.endPlace.text?.capitalize(),
                cta1 = resourceProvider.getString(AppResources.string.tripActionText),
                description = resourceProvider.getString(AppResources.string.bookedWord),
                description2 = resourceProvider.getString(AppResources.string.transitDescription),
                state = StepState.PICKUP,
                isTransit = true,
                map = leg.polyline.decodePolylineToCoordinates(),
            )
        }
    }

    /**
     * The title is the capitalised picked-up word rather than a place name. The leg's end place
     * goes in title2.
     */
    private fun dropOffStep(trip: DemandResponsiveTransportModel): Step? {
        return trip.dropOffWalkLeg?.let { leg ->
            Step(
                timeLabel = leg.startTime.formatTime(),
                timeLabel2 = leg.endTime.formatTime(),
                title = resourceProvider.getString(AppResources.string.pickedUpWord).capitalize(),
                title2 = leg.endPlace.text,
                cta1 = resourceProvider.getString(AppResources.string.tripActionText),
                description = resourceProvider.getString(AppResources.string.pickedUpWord),
                description2 = resourceProvider.formatString(
                    id = AppResources.string.durationMinutesFormat,
                    leg.startTime.minutesBetween(leg.endTime),
                ),
                state = StepState.DROP_OFF,
                legs = trip.legs,
            )
        }
    }

    /**
     * A missing end place name becomes an empty title.
     */
    private fun endStep(trip: DemandResponsiveTransportModel): Step {
        // The trip ends where the drop-off walk ends, or at the end of the transit leg without one
        return (trip.dropOffWalkLeg ?: trip.transitLeg).let { leg ->
            Step(
                timeLabel = leg.endTime.formatTime(),
                timeLabel2 = null,
                title = leg.endPlace.text ?: "",
                cta1 = resourceProvider.getString(AppResources.string.tripActionText),
                state = StepState.END,
            )
        }
    }
}
