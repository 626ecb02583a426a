/*
 * Keeps date/time picker state in a MutableStateFlow that is exposed read-only through state, and
 * each action replaces the DateTimeViewState with a copy inside update. Chip index 0 resets the
 * selection to the clock's current time, while other chips keep the current selection and show the
 * date and time rows. Tapping a row raises that row's picker flag. onDateTimeSelected applies the
 * picked date or time to the current selection, clears both flags, then refreshes texts and rows
 * through the overridable updateDateTime.
 */
package no.calvadex.app.feature.travel.changetime

import androidx.lifecycle.ViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWeekdayMonthShortYear
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.extensions.withDateAndTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.calvadex.lib.util.extension.capitalize
import no.renbeto.ds.view.cells.ItemStyle.Leading.LeadingIcon
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Edit
import no.renbeto.ds.view.list.ListItem

internal open class DateTimeSelectionViewModel(
    protected val clock: Clock2,
    protected val deviceInfoProvider: DeviceInfo
) : ViewModel() {

    /**
     * Open so subclasses can supply their own flow; until a chip or selection runs, the texts are
     * empty and both times hold the construction moment.
     */
    open val mutableState: MutableStateFlow<DateTimeViewState> = MutableStateFlow(
        DateTimeViewState(
            selectedTime = LocalDateTime.now(),
            dateText = "",
            timeText = "",
            showDatePicker = false,
            showTimePicker = false,
            listItems = null,
            selectedIndex = 0,
            is24Hour = true,
            maxSelectedTime = LocalDateTime.now(),
            infoMessage = null
        )
    )
    /**
     * Each access wraps the same flow, so collectors see every update but cannot emit.
     */
    val state: StateFlow<DateTimeViewState>
        get() = mutableState.asStateFlow()

    /**
     * Returns an empty list, never null, when hidden; otherwise two rows, date first, each bound
     * to this instance so a tap sets the matching picker flag.
     */
    protected fun buildListItems(dateTime: LocalDateTime, visible: Boolean): List<ListItem.NormalItem> {
        if (!visible) {
            return emptyList()
        }
        return listOf(
            ListItem.NormalItem(
                text = dateTime.formatWeekdayMonthShortYear(),
                leading = LeadingIcon(AppResources.Dimens.dateIcon),
                trailing = Edit,
                onClick = ::showDatePicker
            ),
            ListItem.NormalItem(
                text = dateTime.formatShortTime(deviceInfoProvider.isSupported()),
                leading = LeadingIcon(AppResources.Dimens.timeIcon),
                trailing = Edit,
                onClick = ::showTimePicker
            )
        )
    }

    fun reset() {
        mutableState.update {
            it.copy(
                showDatePicker = false,
                showTimePicker = false
            )
        }
    }

    /**
     * With index 0, visible defaults to false, so rows come back empty unless asked for, and
     * infoMessage is cleared.
     */
    open fun onChipClicked(index: Int, visible: Boolean = false) {
        if (index == 0) {
            val time = clock.toLocalDateTime(ZoneId.systemDefault())
            mutableState.update {
                it.copy(
                    selectedTime = time,
                    dateText = time.formatWeekdayMonthShortYear().capitalize(),
                    timeText = time.formatShortTime(deviceInfoProvider.isSupported()),
                    listItems = buildListItems(time, visible),
                    selectedIndex = index,
                    infoMessage = null
                )
            }
        } else {
            // Other indices ignore visible, always build rows from the existing selectedTime and
            // leave both texts untouched.
            mutableState.update {
                it.copy(
                    listItems = buildListItems(it.selectedTime, true),
                    selectedIndex = index
                )
            }
        }
    }

    open fun onDateTimeSelected(time: LocalTime?, date: LocalDate?) {
        // Reads the selection before reset so the picked parts are applied onto the current value.
        val dateTime = mutableState.value.selectedTime.withDateAndTime(date = date, timeOfDay = time)
        // Closing the pickers and storing the time are two separate updates, so collectors may see
        // the closed state first.
        reset()
        updateDateTime(dateTime)
    }

    fun showDatePicker() {
        mutableState.update {
            it.copy(showDatePicker = true)
        }
    }

    fun showTimePicker() {
        mutableState.update {
            it.copy(showTimePicker = true)
        }
    }

    /**
     * Recomputes both texts and rows from newDateTime with rows forced visible, and leaves
     * selectedIndex and infoMessage unchanged.
     */
    protected open fun updateDateTime(newDateTime: LocalDateTime) {
        mutableState.update {
            it.copy(
                selectedTime = newDateTime,
                dateText = newDateTime.formatWeekdayMonthShortYear().capitalize(),
                timeText = newDateTime.formatShortTime(deviceInfoProvider.isSupported()),
                listItems = buildListItems(newDateTime, true)
            )
        }
    }
}
