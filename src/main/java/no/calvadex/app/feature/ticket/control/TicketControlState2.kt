/*
 * Two-valued state whose Idle and Active cases are singletons, so a when over it can be
 * exhaustive.
 */
package no.calvadex.app.feature.ticket.control

sealed class TicketControlState2 {
    object Idle : TicketControlState2()
    object Active : TicketControlState2()
}
