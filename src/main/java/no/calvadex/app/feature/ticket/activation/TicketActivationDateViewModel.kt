/*
 * Keeps the user's activation timing and moment, turns each event from onEvent into an update, and
 * checks the moment against optional min and max bounds. Each handler first sets the private
 * selectionMode and selectedDateTime, then calls updateViewState, which copies both into the state
 * flow along with an error text. The selection property rebuilds a TicketActivationDateSelection
 * from the same private fields, so it reflects the last handled event.
 */
package no.calvadex.app.feature.ticket.activation

import androidx.lifecycle.ViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatLongDateTime
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.extensions.withDateAndTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.lib.util.deviceinfo.DeviceInfo

internal class TicketActivationDateViewModel(
    initialActivationDateSelection: TicketActivationDateSelection,
    private val minDateTime: LocalDateTime?,
    private val maxDateTime: LocalDateTime?,
    private val resourceProvider: ResourceProvider,
    private val deviceInfoProvider: DeviceInfo,
    private val clock: Clock2,
) : ViewModel() {
    /**
     * Seeded from the initial selection with no error, so no validation runs until the first event
     * arrives.
     */
    private val _state =
        MutableStateFlow(
            TicketActivationDateViewState(
                ticketActivationDateSelectionMode = initialActivationDateSelection.mode,
                dateTime = initialActivationDateSelection.dateTime,
                error = null,
            ),
        )

    val state: MutableStateFlow<TicketActivationDateViewState>
        get() = _state

    /**
     * These private fields are what both selection and updateViewState read, so they must be set
     * before the flow is updated.
     */
    private var selectionMode: ActivationTiming = initialActivationDateSelection.mode
    private var selectedDateTime: LocalDateTime = initialActivationDateSelection.dateTime

    val selection: TicketActivationDateSelection
        get() =
            TicketActivationDateSelection(
                mode = selectionMode,
                dateTime = selectedDateTime,
            )

    /**
     * Date and time picks share applyPicked; each event carries only one part, so the other
     * argument stays null.
     */
    fun onEvent(event: TicketActivationDateEvent) {
        when (event) {
            TicketActivationDateEvent.LaterSelected -> selectLater()
            TicketActivationDateEvent.NowSelected -> selectNow()
            is TicketActivationDateEvent.DatePicked -> applyPicked(date = event.date)
            is TicketActivationDateEvent.TimePicked -> applyPicked(time = event.time)
        }
    }

    private fun selectNow() {
        // Reads the current moment from the injected clock in the device's default zone.
        val currentDateTime = clock.toLocalDateTime(ZoneId.systemDefault())
        val selected = currentDateTime
        val validationError = getErrorMessage(selected)

        // A current time outside both known bounds switches the mode to Later and keeps that
        // unclamped time, leaving the error visible. Otherwise the mode stays Now.
        selectionMode = if (validationError == null) ActivationTiming.Now else ActivationTiming.Later
        selectedDateTime = if (validationError == null) selected.clampDateTime(minDateTime, maxDateTime) else currentDateTime
        updateViewState(validationError)
    }

    /**
     * Only the mode changes; the stored moment is re-validated, so an earlier out-of-range pick
     * shows its error again.
     */
    private fun selectLater() {
        selectionMode = ActivationTiming.Later
        updateViewState(getErrorMessage(selectedDateTime))
    }

    private fun applyPicked(
        time: LocalTime? = null,
        date: LocalDate? = null,
    ) {
        // Any pick starts as Later; the past-date branch below may turn it back to Now.
        selectionMode = ActivationTiming.Later
        val selected = selectedDateTime.withDateAndTime(date, time)
        when {
            // Past the max, the moment becomes the clock's current time plus seven days, and a
            // fixed error text is shown. Because this case is checked first, it also wins when max
            // itself lies in the past.
            maxDateTime != null && selected.isAfter(maxDateTime) -> {
                selectedDateTime = clock.toLocalDateTime(ZoneId.systemDefault()).plusDays(7)
                updateViewState(resourceProvider.getString(R.string.error_after_max))
            }

            // A pick earlier than the current clock time snaps back to now with mode Now, whatever
            // min is.
            selected.isBefore(clock.toLocalDateTime(ZoneId.systemDefault())) -> {
                selectedDateTime = clock.toLocalDateTime(ZoneId.systemDefault())
                selectionMode = ActivationTiming.Now
                updateViewState(resourceProvider.getString(R.string.past_date_message))
            }

            else -> {
                // Here clamping can only raise a moment below min. The error comes from the
                // unclamped pick. Example: min 10:00, max 20:00, now 09:00, pick 09:30 → stored
                // 10:00 with the before-min message.
                selectedDateTime = selected.clampDateTime(minDateTime, maxDateTime)
                updateViewState(getErrorMessage(selected))
            }
        }
    }

    /**
     * Takes mode and moment from the private fields and only the error from the argument.
     */
    private fun updateViewState(error: String?) {
        _state.update {
            it.copy(
                ticketActivationDateSelectionMode = selectionMode,
                dateTime = selectedDateTime,
                error = error,
            )
        }
    }

    private fun getErrorMessage(dateTime: LocalDateTime): String? {
        // Validation runs only when both bounds exist; with either missing, any moment passes with
        // no error.
        val min = minDateTime ?: return null
        val max = maxDateTime ?: return null
        return when {
            // Both messages get min and max, then the violated bound as the third argument.
            dateTime.isBefore(min) ->
                resourceProvider.formatString(
                    R.string.setting_cannot_start_before,
                    min.formatLongDateTime(deviceInfoProvider.isSupported()),
                    max.formatLongDateTime(deviceInfoProvider.isSupported()),
                    min.formatLongDateTime(deviceInfoProvider.isSupported()),
                )
            dateTime.isAfter(max) ->
                resourceProvider.formatString(
                    R.string.setting_cannot_start_after,
                    min.formatLongDateTime(deviceInfoProvider.isSupported()),
                    max.formatLongDateTime(deviceInfoProvider.isSupported()),
                    max.formatLongDateTime(deviceInfoProvider.isSupported()),
                )
            else -> null
        }
    }

    // Keeps the value within [min, max] when both bounds are known.
    private fun LocalDateTime.clampDateTime(
        min: LocalDateTime?,
        max: LocalDateTime?,
    ): LocalDateTime =
        if (min != null && max != null) {
            when {
                isBefore(min) -> min
                isAfter(max) -> max
                else -> this
            }
        } else {
            this
        }
}
