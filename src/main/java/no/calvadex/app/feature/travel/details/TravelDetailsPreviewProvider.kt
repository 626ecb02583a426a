/*
 * Supplies sample screen state for Compose previews of the travel details screen, so it can be
 * drawn in the IDE without loading a real trip. The provider yields one TravelDetailsViewState.
 * Its item list holds a walking leg, a bus transit header and the matching transit footer,
 * alongside a Trip built from two sample legs and a ticket message that is already loaded. The
 * header texts, such as journey start and end, duration and planned time, are fixed strings and
 * are not derived from the Trip, so changing the trip's times leaves the header unchanged. The
 * transit header gives the same aimed and expected departure, 12:30, so it previews an on-time bus
 * with few seats available.
 */
package no.calvadex.app.feature.travel.details

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDateTime
import no.calvadex.app.AppResources
import no.calvadex.lib.data.travel.model.TripTicketState
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.QuayCapacity
import no.calvadex.lib.data.vehicle.VehicleStatus
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.messages.MessageAction
import app.result.LoadResult
import travel.model.DepartureStatus
import travel.model.Duration
import travel.model.MainMode
import travel.model.TimeRange
import travel.model.Trip
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * Compose tooling reads values and renders one preview per element, so this one-element sequence
 * gives exactly one preview; adding another TravelDetailsViewState to sequenceOf adds another
 * variant. Fields left out of the constructor call, such as weather, tagIcon,
 * walkBicycleDurationText, saveTripButtonState and dialog, take the defaults declared on
 * TravelDetailsViewState. That is why no weather, tag icon or dialog appears.
 * isTripArrivalTimePassed and isPassedTripNoticeLayoutVisible are both false, so the preview shows
 * an upcoming trip rather than the passed-trip notice.
 */
internal class TravelDetailsPreviewProvider : PreviewParameterProvider<TravelDetailsViewState> {
    /**
     * As a getter, this rebuilds the whole state on every read, and the trip's times come from
     * LocalDateTime.now() at that moment. For example, departure falls 8 minutes ahead and arrival
     * 10 minutes ahead, which matches Duration.fromMinutes(2). The footer instead uses fixed clock
     * text: aimed 16:30 against expected 16:33, paired with isArrivalDelayed = true, so the
     * delayed-arrival look is exercised. The ticket message is wrapped in LoadResult.Done, so the
     * loaded branch is previewed rather than a loading one.
     */
    override val values: Sequence<TravelDetailsViewState>
        get() = sequenceOf(
            TravelDetailsViewState(
                items =
                    listOf(
                        TravelDetailsItem.WalkingOrCycling(
                            departureTime = "12:04",
                            arrivalTime = "12:10",
                            departureName = "My position",
                            arrivalName = "Kvadraturen",
                            durationText = "6 min",
                            durationTextForTalkback = "Walk for 6 minutes",
                            points = emptyList(),
                            isStartPositionVisible = true,
                            isEndPositionVisible = true,
                            isDurationVisible = true,
                            departureContentDescription = "My position 12:04",
                            arrivalContentDescription = "Kvadraturen 12:10",
                            contentTalkbackText = "Walk for 6 minutes",
                            mapOnClickLabel = "Show on map",
                            transportModeDetails =
                                TransportModeDetails(
                                    TransportMode.Foot,
                                    modeColors(TransportMode.Foot),
                                    defaultColors(),
                                ),
                        ),
                        TravelDetailsItem.TransitHeader(
                            quayId = "id",
                            aimedDepartureTimeString = "12:30",
                            departureStopName = "Jernbanetorget",
                            quayType = "Platform",
                            quayName = "A",
                            linePublicCode = "30",
                            transportModeDetails =
                                TransportModeDetails(
                                    TransportMode.Bus,
                                    modeColors(TransportMode.Bus),
                                    defaultColors(),
                                ),
                            color = modeColors(TransportMode.Bus),
                            expectedDepartureTimeString = "12:30",
                            quayCapacity =
                                QuayCapacity(
                                    "id",
                                    CapacityStatus.FEW_SEATS_AVAILABLE,
                                    VehicleStatus.OK,
                                ),
                            quayDescription = "id",
                            serviceJourneyId = null,
                            operatingDate = null,
                            departureLocalTime = null,
                            isCancelled = false,
                            contentDescription = "",
                            showAccessibilityInfo = false,
                            lineName = "",
                            transportSubMode = "railReplacementBus",
                        ),
                        TravelDetailsItem.TransitFooter(
                            quayId = "id",
                            quayDescription = null,
                            arrivalName = "Jernbanetorget",
                            aimedArrivalTime = "16:30",
                            arrivalQuayName = "A",
                            arrivalPublicCode = "A",
                            linePublicCode = "30",
                            color = modeColors(TransportMode.Bus),
                            expectedArrivalTime = "16:33",
                            isCancelled = false,
                            contentDescription = "Content description",
                            isArrivalDelayed = true,
                            arrivalTime = LocalDateTime.of(2023, 3, 3, 16, 30, 0),
                            showAccessibilityInfo = false,
                        ),
                    ),
                trip =
                    Trip(
                        id = "109e5e27-022c-4558-93fd-07842a220658",
                        departureTime =
                            TimeRange(
                                expected = LocalDateTime.now().plusMinutes(8),
                                aimed = LocalDateTime.now().plusMinutes(8),
                            ),
                        arrivalTime =
                            TimeRange(
                                expected = LocalDateTime.now().plusMinutes(10),
                                aimed = LocalDateTime.now().plusMinutes(10),
                            ),
                        duration = Duration.fromMinutes(2),
                        distance = 1785,
                        legs =
                            listOf(
                                footTripSample(),
                                tramTripSample(),
                            ),
                        tripType = MainMode.PublicTransport,
                        tags = emptySet(),
                        tripState = DepartureStatus.Realtime,
                        encodedTrip = "",
                    ),
                ticketForTripMessage =
                    LoadResult.Done(
                        data =
                            TicketForTripMessageState(
                                text = "Hello",
                                icon = null,
                                action = MessageAction.None,
                                state = TripTicketState.UNKNOWN,
                                onClick = {},
                                onClickLabelText = null,
                            ),
                    ),
                isTripArrivalTimePassed = false,
                headerContentDescription =
                    TravelDetailsHeaderContentDescription(
                        "",
                        "",
                        "",
                    ),
                tagText = "Departed",
                distanceText = "0 m",
                tripHeaderText = 0,
                tagColor = AppResources.ResourceIdsGroupThree.defaultTagColor,
                journeyStartTime = "15:33",
                journeyEndTime = "15:45",
                journeyDuration = "26 min",
                plannedTime = "Planned 15:25-15:40",
                illustrationId = null,
                isPerkVisible = false,
                storedTripId = null,
                isSaveTripButtonVisible = true,
                updateTripMessageState =
                    UpdateTripMessageState(
                        show = false,
                        reloadState = LoadingState.Default,
                        lastUpdateText = "",
                    ),
                isPassedTripNoticeLayoutVisible = false,
                is24HoursVisible = true,
                isTripCancelled = false,
            ),
        )
}
