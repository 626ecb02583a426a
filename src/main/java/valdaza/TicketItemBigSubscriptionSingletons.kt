/*
 * Exposes two fixed composable lambdas that render ticketItemBigTicketPlan with hard-coded sample
 * text, no logo, no extra info fields and a no-op click handler.
 */
package valdaza

import androidx.compose.runtime.Composable

object TicketItemBigSubscriptionSingletons {
    /**
     * Created once when the object is first accessed, so every caller shares the same lambda
     * instance.
     */
    val subscriptionLambda: @Composable () -> Unit = { SubscriptionTicket() }

    val expiringTicketLambda: @Composable () -> Unit = { ExpiringTicket() }

    @Composable
    private fun SubscriptionTicket() {
        // The unnamed `false` is a positional argument; it sits after the named ones, so it must
        // stay in its current position.
        ticketItemBigTicketPlan(
            title = "Abonnement",
            name = "Enkelbillett",
            zoneText = "Sone 1",
            passengers = "1 voksen",
            validity = "Fornyes 01.05 2023 kl. 13:14",
            logo = null,
            extraInfoFields = emptyList(),
            false,
            onTicketClick = {},
        )
    }

    @Composable
    private fun ExpiringTicket() {
        // Differs from SubscriptionTicket only in its title; all other arguments are identical.
        ticketItemBigTicketPlan(
            title = "Utl\u00f8pende billett",
            name = "Enkelbillett",
            zoneText = "Sone 1",
            passengers = "1 voksen",
            validity = "Fornyes 01.05 2023 kl. 13:14",
            logo = null,
            extraInfoFields = emptyList(),
            false,
            onTicketClick = {},
        )
    }
}
