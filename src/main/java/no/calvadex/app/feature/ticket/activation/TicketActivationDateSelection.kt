/*
 * Holds the chosen activation timing and moment as a Parcelable value, so the choice can travel in
 * a Bundle. now() starts with mode Now at the current system time.
 */
package no.calvadex.app.feature.ticket.activation

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class TicketActivationDateSelection(
    val mode: ActivationTiming,
    val dateTime: LocalDateTime,
) : Parcelable {
    companion object {
        fun now() =
            TicketActivationDateSelection(
                mode = ActivationTiming.Now,
                dateTime = LocalDateTime.now(),
            )
    }
}
