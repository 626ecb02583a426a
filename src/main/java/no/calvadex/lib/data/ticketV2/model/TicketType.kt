/*
 * Lists ticket kinds and converts them to and from plain strings and the API enum, matching names
 * case-insensitively and falling back to an unknown value.
 */
package no.calvadex.lib.data.ticketV2.model

import androidx.annotation.Keep
import no.calvadex.lib.api.operations.type.TicketType2

@Keep
enum class TicketType {
    SINGLE,
    DAY,
    WEEK,
    MONTH,
    YEAR,
    SUPPLEMENTARY,
    UNKNOWN,
    ;

    fun isMultiplePassengersAllowed(): Boolean = this == SINGLE

    /**
     * Any type other than SINGLE and SUPPLEMENTARY counts as periodic, including UNKNOWN.
     */
    fun isPeriodic(): Boolean = this !in listOf(SINGLE, SUPPLEMENTARY)

    fun toApiModel(): TicketType2 = TicketType2
        .entries
        .firstOrNull { it.name.lowercase() == name.lowercase() }
        ?: TicketType2.UNKNOWN__

    companion object {
        fun fromString(ticketType: String): TicketType = TicketType.entries
            .firstOrNull { it.name.lowercase() == ticketType.lowercase() }
            ?: UNKNOWN
    }
}
