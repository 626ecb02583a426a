/*
 * Builds a fixed view state for one public event, formatting its start and end times, and ties the
 * event to a shared map and bottom sheet. On creation it adds a group built from the event to the
 * map state, adds the event's line and area points, and sets the camera mode to PannedAway. The
 * view state is computed once and never changed afterwards. Taps on more information go out as
 * one-off actions on events, while dismissSheet acts on the sheet state directly.
 */
package no.calvadex.app.feature.publicevent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.PublicEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import map.event.MapEventGroup
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.pointToLatLng
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.lib.util.deviceinfo.DeviceInfo

/**
 * A view model for the bottom sheet displaying public event details.
 *
 * @property event The event to display.
 * @property sheetState The state of the bottom sheet.
 * @property mapState The state holder for the map that displays the event's route and area.
 * @property deviceInfoProvider Provides device information used when formatting times.
 */
class PublicEventViewModel(
    private val event: PublicEvent,
    private val sheetState: BottomSheetState,
    private val mapState: MapState,
    private val deviceInfoProvider: DeviceInfo,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(createInitialState())
    val uiState: StateFlow<PublicEventViewState> = mutableUiState

    private val mutableEvents = MutableSharedFlow<PublicEventAction>()
    internal val events: SharedFlow<PublicEventAction> = mutableEvents

    private var mapListener: MapEventGroup? = null

    /**
     * Both times use the 24-hour format exactly when isSupported() returns true.
     */
    private fun createInitialState() =
        PublicEventViewState(
            title = event.title,
            type = event.type,
            locations = event.locations,
            startTime = event.eventStart.formatShortTime(use24Format = deviceInfoProvider.isSupported()),
            endTime = event.eventEnd.formatShortTime(use24Format = deviceInfoProvider.isSupported()),
            moreInformationText = event.moreInformation.title,
        )

    init {
        val group = MapEventGroup(event)
        mapState.addGroup(group)
        updateMap(group.event)

        mapListener = group

        mapState.setMode(CameraMode.PannedAway)
    }

    private fun updateMap(publicEvent: PublicEvent) {
        val points = buildList {
            addAll(publicEvent.line?.polyline.orEmpty())

            // A missing area, polygon or coordinate list adds no points; otherwise the polygon's
            // rings are flattened into one list and added after the line's points.
            val areaLatLng = publicEvent.area?.polygon?.let { polygon ->
                polygon.coordinates()?.flatten()?.map { point ->
                    point.pointToLatLng()
                }
            }.orEmpty()
            addAll(areaLatLng)
        }
        mapState.addPoints(points)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the group added in init so it does not stay on the shared map.
        mapListener?.let { mapState.removeGroup(it) }
    }

    fun onClickMoreInformation() {
        viewModelScope.launch {
            // With no replay or buffer, emit waits for current collectors, and the action is
            // dropped if nothing is collecting.
            mutableEvents.emit(PublicEventAction.MoreInformation(event.moreInformation.url))
        }
    }

    fun dismissSheet() {
        sheetState.dismiss()
    }
}
