/*
 * Lists the local passenger categories and maps them to the API enum and from plain strings,
 * matching constant names case-insensitively in both directions.
 */
package no.calvadex.lib.data.ticketV2.model

import androidx.annotation.Keep
import no.calvadex.lib.api.operations.type.PassengerType3

@Keep
enum class PassengerType {
    ADULT,
    CHILD,
    SENIOR,
    STUDENT,
    YOUTH,
    UNKNOWN;

    // Case-insensitive match on the constant name, falling back to UNKNOWN__ when nothing matches.
    fun toApiModel(): PassengerType3 {
        val name = this.toString()
        return PassengerType3::class.java.enumConstants?.firstOrNull {
            it.name.lowercase() == name.lowercase()
        } ?: PassengerType3.UNKNOWN__
    }

    companion object {
        /**
         * Matching ignores case, so "child" gives CHILD, while any string that matches no constant
         * gives UNKNOWN instead of throwing.
         */
        fun fromName(passenger: String) = PassengerType.entries.firstOrNull {
            it.name.lowercase() == passenger.lowercase()
        } ?: UNKNOWN
    }
}
