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
import travel.model.MainMode
import travel.model.Occupancy
import travel.model.TimeRange
import travel.model.Trip
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * Supplies sample states to Compose previews; each element of values is rendered as a separate
 * preview. There is one state here. It covers one walking leg and then a bus leg, shown as a
 * transit header and footer. Every field that has a default is left at it. So weather, tag icon,
 * dialog, walk or bicycle text and the talkback announcement stay null. The save button stays in
 * its default loading state. The ticket-not-supported dialog, login nudge and follow-vehicle
 * button stay hidden.
 */
internal class TravelDetailsPreviewProvider : PreviewParameterProvider<TravelDetailsViewState> {
    /**
     * This is a getter, so every access builds a new sequence. The LocalDateTime.now() calls
     * inside run again at that point. The sample trip therefore always starts 8 minutes and ends
     * 10 minutes after the moment the preview is built: built at 12:00, it runs from 12:08 to
     * 12:10. Preview output can differ between renders for this reason. The header texts, such as
     * journeyStartTime, journeyEndTime, journeyDuration and plannedTime, are fixed strings, so
     * they do not follow these times. The ticket message is a LoadResult.Done, so the preview
     * shows a loaded message rather than a loading state. Its click action does nothing.
     */
    override val values: Sequence<TravelDetailsViewState>
        get() = sequenceOf(
            TravelDetailsViewState(
                items =
                    listOf(
                        TravelDetailsItem.WalkingOrCyclingItem(
                            legId = "",
                            legStartTime = "12:04",
                            fromPlace = "My position",
                            toPlace = "Kvadraturen",
                            duration = "6 min",
                            durationContentDescription = "Walk for 6 minutes",
                            geometry = emptyList(),
                            isFromPlace = true,
                            isInFuture = true,
                            isLastItem = true,
                            headSign = "",
                            legEndTimeRealTime = "12:10",
                            plannedTimeTextTalkback = "Walk for 6 minutes",
                            detailsButtonText = "Show on map",
                            tripMode =
                                TransportModeDetails(
                                    TransportMode.Foot,
                                    modeColors(TransportMode.Foot),
                                    previewModeStyle(),
                                ),
                        ),
                        TravelDetailsItem.TransitHeaderItem(
                            legId = "id",
                            legStartTime = "12:30",
                            legStartTimePlanned = null,
                            fromPlace = "Jernbanetorget",
                            lineText = "Platform",
                            lineNumber = "A",
                            timePlaceText = "30",
                            colors =
                                TransportModeDetails(
                                    TransportMode.Bus,
                                    modeColors(TransportMode.Bus),
                                    previewModeStyle(),
                                ),
                            modeColors = modeColors(TransportMode.Bus),
                            fromPlaceRealTime = "Jernbanetorget",
                            legEndTimeRealTime = "12:31",
                            quayCapacity =
                                QuayCapacity(
                                    "id",
                                    CapacityStatus.FEW_SEATS_AVAILABLE,
                                    VehicleStatus.OK,
                                ),
                            placeDescription = "id",
                            placeDescriptionAlternate = null,
                            agencyId = null,
                            showHangarButtons = false,
                            directionText = "",
                            isInFuture = true,
                            gtfsMode = "railReplacementBus",
                        ),
                        TravelDetailsItem.TransitFooterItem(
                            legId = "id",
                            toPlace = "Jernbanetorget",
                            legEndTime = "16:30",
                            duration = "30",
                            lineText = "30",
                            lineNumber = "A",
                            modeColors = modeColors(TransportMode.Bus),
                            timePlaceText = "16:33",
                            timePlaceTextPlanned = null,
                            isInFuture = true,
                            talkbackDescription = "Content description",
                            isLastItem = false,
                            legEndTimePlanned = LocalDateTime.of(2023, 3, 3, 16, 30, 0),
                            isRealtime = true,
                        ),
                    ),
                trip =
                    Trip(
                        id = "109e5e27-022c-4558-93fd-07842a220658",
                        startTime =
                            TimeRange(
                                expectedTime = LocalDateTime.now().plusMinutes(8),
                                plannedTime = null,
                            ),
                        endTime =
                            TimeRange(
                                expectedTime = LocalDateTime.now().plusMinutes(10),
                                plannedTime = null,
                            ),
                        occupancy =
                            Occupancy(
                                walkDuration = 3177,
                                bikeDuration = 0,
                                bikeServiceDuration = 0,
                            ),
                        walkDistance = 1785,
                        legs =
                            listOf(
                                footTripSample(),
                                tramTripSample(),
                            ),
                        mainMode = MainMode.PublicTransport,
                        enabledTickets = emptySet(),
                        departureStatus = DepartureStatus.Realtime,
                        publicCode = "",
                    ),
                ticketForTripMessage =
                    LoadResult.Done(
                        message =
                            TicketForTripMessageState(
                                headline = "You don't need a ticket",
                                accentColor = AppResources.Dimens.ticketMessageAccentColor,
                                action = MessageAction.None,
                                ticketState = TripTicketState.UNKNOWN,
                                onClickAction = {},
                                text = "Hello",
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
                        showMessage = false,
                        updateTripLoadingState = LoadingState.Default,
                        updateTripMessage = "",
                        bottomPadding = 0,
                    ),
                isPassedTripNoticeLayoutVisible = false,
                is24HoursVisible = true,
                isTripCancelled = false,
            ),
        )
}
