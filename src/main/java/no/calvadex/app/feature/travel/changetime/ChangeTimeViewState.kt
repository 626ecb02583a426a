/*
 * Immutable screen state holding the chosen date-time and TripTimeMode, date and time picker
 * visibility flags, optional list rows and a maxSelectedTime bound.
 */
package no.calvadex.app.feature.travel.changetime

import java.time.LocalDateTime
import no.calvadex.lib.data.travel.TripTimeMode
import no.renbeto.ds.view.list.ListItem

data class ChangeTimeViewState(
    val dateTime: LocalDateTime,
    val travelPlan: TripTimeMode,
    val showTimePicker: Boolean = false,
    val showDatePicker: Boolean = false,
    val listItems: List<ListItem.NormalItem>? = null,
    val maxSelectedTime: LocalDateTime
)
