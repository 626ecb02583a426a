/*
 * Immutable state for one departure's details screen: line destination and code, the
 * departure-time chips with the selected one, a status indicator, the stop list as a load result,
 * situations grouped by priority, colours, favourite state and an optional dialog.
 */
package no.calvadex.app.feature.departures.details

import androidx.annotation.DrawableRes
import travel.model.ThemeColor
import no.calvadex.app.feature.departures.details.journeystops.JourneyStopListItem
import no.calvadex.lib.data.situation.Situation
import no.renbeto.ds.view.departure.DepartureStatus
import no.renbeto.ds.view.dialogs.DialogContent
import app.result.LoadResult

/**
 * Callers may omit the defaulted fields; a state built without onFavoriteClicked or dialogState
 * carries no favourite click handler and no dialog, and situations start as an empty map.
 */
data class DepartureDetailsViewState(
    val destination: String,
    val publicCode: String,
    val departureTimes: List<DepartureTimeChipItemData>,
    val selectedDeparture: String,
    val progressIndicator: DepartureStatus,
    val journeyStops: LoadResult<List<JourneyStopListItem>>,
    val situationsByPriority: Map<Situation.Priority, List<Situation>> = emptyMap(),
    val departureContentDescription: String? = null,
    val journeyStopsContentDescription: String = "",
    val transportSubMode: String?,
    @DrawableRes val transportIcon: Int,
    val isFavourite: Boolean?,
    val lineColor: ThemeColor?,
    val textColor: ThemeColor?,
    val is24HoursVisible: Boolean,
    val showPassedDepartureNotice: Boolean,
    val onFavoriteClicked: (() -> Unit)? = null,
    val dialogState: DialogContent? = null,
)
