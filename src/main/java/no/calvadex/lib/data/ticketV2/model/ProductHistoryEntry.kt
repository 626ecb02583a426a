package no.calvadex.lib.data.ticketV2.model

import app.fragments.ProductHistoryFragment
import java.time.OffsetDateTime

interface ProductHistoryEntry {
    fun getTimestamp(): OffsetDateTime
    fun getName(): String
    fun getId(): String
    companion object {
        /**
         * Mobility is checked before ticket, so an entry carrying both becomes a mobility entry;
         * with neither, null is returned.
         */
        fun fromHistory(history: ProductHistoryFragment): ProductHistoryEntry? = when {
            history.mobility != null -> ProductHistoryMobility.fromProductHistoryMobility(history.mobility!!)
            history.ticket != null -> ProductHistoryTicket.fromProductHistory(history.ticket!!)
            else -> null
        }
    }
}
