/*
 * Holds the state of the change-time screen, starting from the given time and trip mode.
 * buildUiState produces the first state. onChipClicked then changes the selected mode and, for
 * leave-now, the time. onConfirmChanges sends the current time and the mode at selectedIndex to
 * the screen as a one-off event. mutableState hands uiState to the base class, so the base class
 * and this class change the same state.
 */
package no.calvadex.app.feature.travel.changetime

import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWeekdayMonthShortYear
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.data.travel.TripTimeMode
import no.calvadex.lib.util.extension.capitalize
import no.calvadex.lib.util.deviceinfo.DeviceInfo

internal class ChangeTimeViewModel(
    clock: Clock2,
    deviceInfoProvider: DeviceInfo,
    initialDateTime: LocalDateTime,
    initialTravelPlan: TripTimeMode,
) : DateTimeSelectionViewModel(clock, deviceInfoProvider) {
    val dateTime = initialDateTime
    val travelPlan = initialTravelPlan
    /**
     * The chip positions follow this order. selectedIndex and the chip data index into this list,
     * so changing the order changes which mode each index means.
     */
    val travelPlans = listOf(TripTimeMode.LEAVE_NOW, TripTimeMode.LEAVE_AT, TripTimeMode.ARRIVE_BY)

    private val events = MutableSharedFlow<ChangeTimeEvent>()
    /**
     * buildUiState reads dateTime, travelPlan and travelPlans. Properties are initialised in the
     * order they are declared, so this line must stay below them.
     */
    private val uiState = MutableStateFlow(buildUiState())

    override val mutableState: MutableStateFlow<DateTimeViewState>
        get() = uiState

    val eventFlow: SharedFlow<ChangeTimeEvent>
        get() = events

    fun buildUiState(): DateTimeViewState {
        val selectedTime = dateTime
        // The list items are hidden only for leave-now, because that mode has no chosen time to
        // show.
        val listItems = buildListItems(selectedTime, visible = travelPlan != TripTimeMode.LEAVE_NOW)
        val dateString = selectedTime.formatWeekdayMonthShortYear().capitalize()
        val timeString = selectedTime.formatShortTime(deviceInfoProvider.isSupported())
        // Never -1, since the list holds every TripTimeMode value.
        val chipSelectedIndex = travelPlans.indexOf(travelPlan)
        val is24HoursSupported = deviceInfoProvider.isSupported()
        // maxSelectedTime is 365 days after the clock's current time in the device zone. This
        // limits how far ahead a time can be picked.
        return DateTimeViewState(
            selectedTime = selectedTime,
            dateText = dateString,
            timeText = timeString,
            listItems = listItems,
            selectedIndex = chipSelectedIndex,
            is24Hour = is24HoursSupported,
            maxSelectedTime = clock.toLocalDateTime(ZoneId.systemDefault()).plusDays(365),
        )
    }

    fun onConfirmChanges() {
        // With no collector, emit does not wait, and the event is lost.
        viewModelScope.launch {
            events.emit(
                ChangeTimeEvent.ChangeTimeConfirmed(
                    mutableState.value.selectedTime,
                    travelPlans[state.value.selectedIndex],
                ),
            )
        }
    }

    override fun onChipClicked(newIndex: Int, fromUser: Boolean) {
        // For example, index 0 is leave-now: the time is set to now and the list is hidden. Index
        // 2 is arrive-by: the current time is kept and the list is shown. An index outside 0 to 2
        // throws.
        val shouldSetNow = travelPlans[newIndex] == TripTimeMode.LEAVE_NOW

        // update runs the lambda again if the state changes at the same time, so nothing is lost
        // when two changes race.
        mutableState.update {
            it.copy(
                selectedTime = if (shouldSetNow) LocalDateTime.now() else it.selectedTime,
                listItems = buildListItems(it.selectedTime, visible = !shouldSetNow),
                selectedIndex = newIndex,
            )
        }
    }
}
