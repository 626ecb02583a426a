/*
 * Defines the shared shape of a product history item. The companion picks the concrete kind from
 * whichever fragment variant is present.
 */
package no.calvadex.lib.data.ticketV2.model

import app.fragments.ProductHistoryFragment
import java.time.OffsetDateTime

interface ProductHistoryEntry {
    val endDate: OffsetDateTime
    val cursor: String
    val id: String
    companion object {
        /**
         * Mobility is checked before ticket, so when both variants are set the mobility form is
         * built; the result is null when neither is set.
         */
        fun fromHistory(history: ProductHistoryFragment): ProductHistoryEntry? = when {
            history.onProductHistoryMobility != null -> ProductHistoryMobility.fromProductHistoryMobility(history.onProductHistoryMobility!!)
            history.onProductHistoryTicket_v2 != null -> ProductHistoryTicket.fromProductHistory(history.onProductHistoryTicket_v2!!)
            else -> null
        }
    }
}
