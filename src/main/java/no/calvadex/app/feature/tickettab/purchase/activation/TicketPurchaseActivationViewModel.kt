/*
 * Drives the date and time picker that sets when a purchased ticket becomes active. The bounds and
 * the first selection come from the navigation route held in SavedStateHandle. The state is built
 * once and exposed to the base class through mutableState. Each date or time pick is merged into
 * the current selection and checked against the earliest and last start, counting whole minutes
 * only. A pick outside the range is clamped to the bound it crossed and shows an info message,
 * while a pick inside the range clears the message and refreshes the texts and list items.
 */
package no.calvadex.app.feature.tickettab.purchase.activation

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.epochSecondsToUtcDateTime
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWeekdayMonthShortYear
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.extensions.withDateAndTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.tickettab.purchase.logTimeChanged
import no.calvadex.app.feature.travel.changetime.ChangeTimeOption
import no.calvadex.app.feature.travel.changetime.DateTimeSelectionViewModel
import no.calvadex.app.feature.travel.changetime.DateTimeViewState
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.calvadex.lib.util.extension.capitalize
import productfilter.TicketPurchaseRoute

internal class TicketPurchaseActivationViewModel(
    clock: Clock2,
    deviceInfoProvider: DeviceInfo,
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
) : DateTimeSelectionViewModel(
        clock = clock,
        deviceInfoProvider = deviceInfoProvider,
    ) {
    private val activationArgs = savedStateHandle.toRoute<TicketPurchaseRoute.StartTime>()

    /**
     * With no minimum in the route, the current UTC time is the floor. It is read once at
     * construction, so the floor does not move while the screen stays open.
     */
    private val earliestStartDateTime: LocalDateTime =
        activationArgs.minimumStartTimeSec?.epochSecondsToUtcDateTime() ?: clock.toUtcDateTime()
    /**
     * With no last start in the route, the cap is seven days after construction time. For example,
     * a screen opened Monday at 10:00 caps picks at the following Monday at 10:00.
     */
    private val lastStartDateTime: LocalDateTime =
        activationArgs.lastStartTimeSec?.epochSecondsToUtcDateTime() ?: clock.toUtcDateTime().plusDays(7)

    /**
     * This must stay below activationArgs and lastStartDateTime, because buildInitialState reads
     * both and Kotlin initializes properties in declaration order.
     */
    private val uiState = MutableStateFlow(buildInitialState())

    /**
     * Returns the same flow instance every time, so updates made by the base class land in
     * uiState.
     */
    override val mutableState: MutableStateFlow<DateTimeViewState>
        get() = uiState

    fun trackSelection() {
        // Index 0 matches NOW in timeOptions.
        val isNow = mutableState.value.selectedIndex == 0
        val option = if (isNow) ChangeTimeOption.NOW else ChangeTimeOption.LATER
        // For NOW the current clock time is logged, not the stored selection, which may be older.
        val time = if (isNow) clock.toUtcDateTime() else mutableState.value.selectedTime
        analyticsClient.logTimeChanged(option, time)
    }

    val timeOptions: List<ChangeTimeOption> =
        listOf(
            ChangeTimeOption.NOW,
            ChangeTimeOption.LATER,
        )

    /**
     * The option index follows isStartTimeNow and does not depend on the time, and this initial
     * time is not checked against the bounds. maxSelectedTime hands the cap to the picker.
     */
    fun buildInitialState(): DateTimeViewState {
        val initialTime =
            activationArgs.startTime?.epochSecondsToUtcDateTime()
                ?: clock.toUtcDateTime()
        val initialOptionIndex = if (activationArgs.isStartTimeNow) 0 else 1
        return DateTimeViewState(
            selectedTime = initialTime,
            dateText = initialTime.formatWeekdayMonthShortYear().capitalize(),
            timeText = initialTime.formatShortTime(deviceInfoProvider.isSupported()),
            listItems = buildListItems(initialTime, visible = true),
            selectedIndex = initialOptionIndex,
            is24Hour = deviceInfoProvider.isSupported(),
            maxSelectedTime = lastStartDateTime,
        )
    }

    override fun onChipClicked(
        chipIndex: Int,
        selected: Boolean,
    ) {
        // The `selected` flag is not forwarded, and visible is always passed as true.
        super.onChipClicked(chipIndex, visible = true)
    }

    override fun onDateTimeSelected(
        time: LocalTime?,
        date: LocalDate?,
    ) {
        // Either part may be null. The date and time texts below are refreshed only for the part
        // that was given.
        val newDateTime = mutableState.value.selectedTime.withDateAndTime(date = date, timeOfDay = time)

        reset()

        // On an out-of-range pick, validateAndApplyTime has already written the clamped state, so
        // nothing more is applied.
        if (!validateAndApplyTime(newDateTime)) return

        // The chip is derived from the result. A time later than now selects LATER (1), and any
        // other time selects NOW (0).
        mutableState.update { state ->
            state.copy(
                selectedTime = newDateTime,
                dateText = if (date != null) newDateTime.formatWeekdayMonthShortYear().capitalize() else state.dateText,
                timeText = if (time != null) newDateTime.formatShortTime(deviceInfoProvider.isSupported()) else state.timeText,
                listItems = buildListItems(newDateTime, visible = true),
                selectedIndex = if (newDateTime.isAfter(clock.toUtcDateTime())) 1 else 0,
            )
        }
    }

    /**
     * Returns true only when the time is inside the range. On false, the clamped state and message
     * are already set.
     */
    private fun validateAndApplyTime(time: LocalDateTime): Boolean {
        val isBeforeStart = isBeforeEarliestStart(time)

        if (isBeforeStart) {
            mutableState.update { state ->
                state.copy(
                    selectedTime = earliestStartDateTime,
                    dateText = earliestStartDateTime.formatWeekdayMonthShortYear().capitalize(),
                    timeText = earliestStartDateTime.formatShortTime(deviceInfoProvider.isSupported()),
                    listItems = buildListItems(earliestStartDateTime, visible = true),
                    selectedIndex = 0,
                    infoMessage = resourceProvider.getString(resId = R.string.activation_time_before_earliest_start),
                )
            }
            return false
        }

        // The message says whether the cap came from the route or from the seven-day default.
        if (isAfterLastStart(time)) {
            val messageId =
                if (activationArgs.lastStartTimeSec != null) {
                    R.string.activation_time_after_last_start
                } else {
                    R.string.activation_time_after_max_start
                }
            mutableState.update { state ->
                state.copy(
                    selectedTime = lastStartDateTime,
                    dateText = lastStartDateTime.formatWeekdayMonthShortYear().capitalize(),
                    timeText = lastStartDateTime.formatShortTime(deviceInfoProvider.isSupported()),
                    listItems = buildListItems(lastStartDateTime, visible = true),
                    selectedIndex = 1,
                    infoMessage = resourceProvider.getString(resId = messageId),
                )
            }
            return false
        }

        // Time is within valid range, clear any existing info message
        mutableState.update { state ->
            state.copy(infoMessage = null)
        }
        return true
    }

    private fun isBeforeEarliestStart(time: LocalDateTime): Boolean {
        // Seconds are dropped on both sides. With an earliest start of 10:15:40, a pick of
        // 10:15:00 truncates to 10:15 on both sides and is accepted.
        val timeMinutes = time.truncatedTo(ChronoUnit.MINUTES)
        val earliestMinutes = earliestStartDateTime.truncatedTo(ChronoUnit.MINUTES)
        return timeMinutes.isBefore(earliestMinutes)
    }

    private fun isAfterLastStart(time: LocalDateTime): Boolean {
        // With a last start of 10:15:20, a pick of 10:15:59 is not after it once seconds are
        // dropped, so it is accepted.
        val timeMinutes = time.truncatedTo(ChronoUnit.MINUTES)
        val lastMinutes = lastStartDateTime.truncatedTo(ChronoUnit.MINUTES)
        return timeMinutes.isAfter(lastMinutes)
    }
}
