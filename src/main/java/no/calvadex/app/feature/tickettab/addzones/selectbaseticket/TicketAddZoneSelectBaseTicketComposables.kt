/*
 * Builds a fixed preview of the base-ticket selection screen. Content assembles three sample
 * tickets and passes them, a preselected id and two do-nothing callbacks to
 * TicketAddZoneSelectBaseTicketContent, and contentLambda exposes that as a composable lambda.
 */
package no.calvadex.app.feature.tickettab.addzones.selectbaseticket

import androidx.compose.runtime.Composable

object TicketAddZoneSelectBaseTicketComposables {
    /**
     * Wraps the private Content so callers outside the object can render it without reaching the
     * private function.
     */
    val contentLambda: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // Fixed sample tickets with falling progressBarValue (1, 0.7, 0.1); only the first has a
        // non-empty ticketId, the selected "1".
        val tickets =
            listOf(
                TicketAddZoneSelectedTicketData(
                    title = "23 hours and 55 min left",
                    progressBarValue = 1f,
                    zone = "Zone 1",
                    passenger = "1 adult",
                    ticketId = "1",
                ),
                TicketAddZoneSelectedTicketData(
                    title = "14 hours and 43 min left",
                    progressBarValue = 0.7f,
                    zone = "Zone 1",
                    passenger = "1 adult",
                    ticketId = "",
                ),
                TicketAddZoneSelectedTicketData(
                    title = "4 hours and 14 min left",
                    progressBarValue = 0.1f,
                    zone = "Zone 1",
                    passenger = "1 adult",
                    ticketId = "",
                ),
            )

        // Method references to the object's private no-op functions serve as both click callbacks,
        // so confirming does nothing either.
        TicketAddZoneSelectBaseTicketContent(
            selectedTicket = "1",
            tickets = tickets,
            onTicketClicked = this::onSelectionChanged,
            onConfirmClick = this::onActionClicked,
        )
    }

    /**
     * Ignores the id, and selectedTicket is always "1", so tapping never changes the selection.
     */
    private fun onSelectionChanged(id: String) {
        // No-op callback
    }

    /**
     * Confirm callback, so nothing happens when the action button is pressed.
     */
    private fun onActionClicked() {
        // No-op callback
    }
}
