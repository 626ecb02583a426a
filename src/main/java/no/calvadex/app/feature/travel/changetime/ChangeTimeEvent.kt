/*
 * Carries the result of the change-time flow, the confirmed date and time and the trip mode, from
 * the view model to the screen.
 */
package no.calvadex.app.feature.travel.changetime

import java.time.LocalDateTime
import no.calvadex.lib.data.travel.TripTimeMode

sealed class ChangeTimeEvent {
    data class ChangeTimeConfirmed(
        val dateTime: LocalDateTime,
        val travelPlan: TripTimeMode,
    ) : ChangeTimeEvent()
}
