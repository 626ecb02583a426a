package no.calvadex.app.feature.tickettab.addzones.selectbaseticket

import androidx.compose.runtime.Composable

object TicketAddZoneSelectBaseTicketComposables {
    /**
     * Exposes the private Content as a value, so callers can pass it wherever a composable lambda
     * is expected.
     */
    val contentLambda: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        // Fixed sample tickets with falling timePercent (1, 0.7, 0.1); only the first sets a
        // zoneCountLabel.
        val tickets =
            listOf(
                TicketAddZoneSelectedTicketData(
                    timeLeftLabel = "23 hours and 55 min left",
                    timePercent = 1f,
                    authorityLabel = "Zone 1",
                    typeLabel = "1 adult",
                    zoneCountLabel = "1",
                ),
                TicketAddZoneSelectedTicketData(
                    timeLeftLabel = "14 hours and 43 min left",
                    timePercent = 0.7f,
                    authorityLabel = "Zone 1",
                    typeLabel = "1 adult",
                    zoneCountLabel = "",
                ),
                TicketAddZoneSelectedTicketData(
                    timeLeftLabel = "4 hours and 14 min left",
                    timePercent = 0.1f,
                    authorityLabel = "Zone 1",
                    typeLabel = "1 adult",
                    zoneCountLabel = "",
                ),
            )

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

    private fun onActionClicked() {
        // No-op callback
    }
}
