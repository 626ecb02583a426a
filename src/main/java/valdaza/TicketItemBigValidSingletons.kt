/*
 * Holds one shared composable lambda that renders TicketItemBigValid with fixed sample values.
 */
package valdaza

import androidx.compose.runtime.Composable

object TicketItemBigValidSingletons {
    val validLambda: @Composable () -> Unit = { ValidTicket() }

    @Composable
    private fun ValidTicket() {
        // Passes no listener, no logo and a click handler that does nothing.
        TicketItemBigValid(
            statusText = "59 minutter igjen",
            name = "Enkelbillett",
            zoneText = "Sone 1",
            passengers = "1 voksen",
            discountText = "20 % rabatt",
            listener = null,
            logo = null,
            extraInfoFields = emptyList(),
            false,
            onTicketClick = {}
        )
    }
}
