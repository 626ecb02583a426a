package no.calvadex.app.feature.travel.changetime

import java.time.LocalDateTime
import no.renbeto.ds.view.list.ListItem

/**
 *  Covers the view state of date/time picker component.
 */
internal data class DateTimeViewState(
    val selectedTime: LocalDateTime,
    val dateText: String,
    val timeText: String,
    val showDatePicker: Boolean = false,
    val showTimePicker: Boolean = false,
    val listItems: List<ListItem.NormalItem>?,
    val selectedIndex: Int,
    val is24Hour: Boolean,
    val maxSelectedTime: LocalDateTime,
    val infoMessage: String? = null
)
