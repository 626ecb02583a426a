/*
 * Exposes one composable lambda that renders TicketDetails inside a top-start Column, filled with
 * hard-coded sample strings and a no-op text callback.
 */
package no.calvadex.app.feature.profile.tickethistory.tickets.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object TicketDetailsComposableSingletons {
    val lambda: @Composable () -> Unit =  {
        TicketDetailsPreviewContent()
    }

    @Composable
    private fun TicketDetailsPreviewContent() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every argument is a fixed literal and onTextChange ignores its input, so nothing
            // here varies between compositions.
            TicketDetails(
                zones = "Zone 1 and 2",
                customerGroup = "1 Adult",
                productName = "Expired reis ticket",
                uiTicketStartDate = "startdate",
                uiTicketValidTo = "03.05.2022 08:30 PM",
                purchaseNumber = "12345678",
                ticketRegisterNumber = "1234-3456-4567",
                onTextChange = {},
            )
        }
    }
}
