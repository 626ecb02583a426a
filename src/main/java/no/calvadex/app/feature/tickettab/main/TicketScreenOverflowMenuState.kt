/*
 * Flags that choose which optional entries the ticket overflow menu shows; all of them default to
 * off.
 */
package no.calvadex.app.feature.tickettab.main

data class TicketScreenOverflowMenuState(
    val showClaimTicket: Boolean = false,
    val showReis: Boolean = false,
    val hasReisDiscount: Boolean = false,
)
