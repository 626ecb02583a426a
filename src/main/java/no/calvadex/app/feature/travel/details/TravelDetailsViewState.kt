/*
 * Holds everything the travel details screen draws as one immutable value: the ordered leg items,
 * the trip, the asynchronously loaded ticket message, header texts, visibility flags, and pending
 * dialogs or announcements. Because it is a data class, a changed state can be derived with copy.
 */
package no.calvadex.app.feature.travel.details

import no.calvadex.app.AppResources
import no.calvadex.lib.data.weather.Weather
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import app.result.LoadResult
import travel.model.Trip

/**
 * Every construction must supply the parameters that have no default, as the preview provider
 * does. The rest default to no items, no weather or tag icon, the default tag colour and button
 * state, and hidden dialogs, nudge and follow-vehicle button.
 */
data class TravelDetailsViewState(
    val items: List<TravelDetailsItem> = emptyList(),
    val trip: Trip,
    val ticketForTripMessage: LoadResult<TicketForTripMessageState>,
    val weather: Weather? = null,
    val isTripArrivalTimePassed: Boolean,
    val headerContentDescription: TravelDetailsHeaderContentDescription,
    val tagText: String?,
    val distanceText: String,
    val tripHeaderText: Int?,
    val tagColor: Int = AppResources.ResourceIdsGroupThree.defaultTagColor,
    val tagIcon: Int? = null,
    val journeyStartTime: String,
    val journeyEndTime: String?,
    val journeyDuration: String,
    val plannedTime: String?,
    val illustrationId: Int?,
    val isPerkVisible: Boolean,
    val storedTripId: String?,
    val isSaveTripButtonVisible: Boolean,
    val updateTripMessageState: UpdateTripMessageState,
    val saveTripButtonState: LoadingState = LoadingState.Default,
    val walkBicycleDurationText: String? = null,
    val isPassedTripNoticeLayoutVisible: Boolean,
    val is24HoursVisible: Boolean,
    val isTripCancelled: Boolean,
    val talkbackAssertiveAnnouncement: String? = null,
    val showTicketNotSupportedDialog: Boolean = false,
    val showLoginNudge: Boolean = false,
    val dialog: DialogContent? = null,
    val shouldShowFollowVehicleButton: Boolean = false,
)
