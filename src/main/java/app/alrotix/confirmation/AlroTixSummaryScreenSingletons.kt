/*
 * Holds one composable lambda that renders SummaryContent with constant sample ticket values and
 * auto renewal on.
 */
package app.alrotix.confirmation

import androidx.compose.runtime.Composable

object AlroTixSummaryScreenSingletons {
    val content: @Composable () -> Unit = @Composable {
        SummaryContent(
            receiverName = "1 voksen, Sone 1, 853 kr",
            validFrom = "Valid from 24.09.1998 kl. 01:58",
            ticketName = "30-dagersbillett",
            autoRenewal = true,
        ) {}
    }
}
