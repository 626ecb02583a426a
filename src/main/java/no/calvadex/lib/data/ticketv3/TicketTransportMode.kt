/*
 * Maps a transport mode code onto one of two serializable, parcelable singletons.
 */
package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
sealed class TicketTransportMode(val code: String) : Parcelable {
    companion object {
        /**
         * Matching is exact and case-sensitive: only "RAIL" gives Railway, and any other string,
         * including "rail" or an empty one, gives Default.
         */
        fun fromCode(mode: String): TicketTransportMode = when (mode) {
            Railway.code -> Railway
            else -> Default
        }
    }

    @Serializable
    @Parcelize
    data object Railway : TicketTransportMode("RAIL")

    @Serializable
    @Parcelize
    data object Default : TicketTransportMode("DEFAULT")
}
