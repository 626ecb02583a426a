/*
 * Holds an order by its id alone, with value equality.
 */
package no.calvadex.lib.data.ticketV2.model

data class OrderV3(val id: String)
