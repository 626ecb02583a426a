/*
 * Holds composable lambdas that are created once for the object. Two of them show the
 * addition-details loading state. The third shows the loaded addition details with fixed Norwegian
 * sample text.
 */
package app.ticket.summary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object TicketPurchaseSummaryAdditionDetailsSingletons {
    val cardContentLambda: @Composable ColumnScope.() -> Unit = {
        showAdditionDetailsLoading()
    }

    /**
     * isLoading is false, so the fixed zone, product and passenger strings render instead of a
     * loading state.
     */
    val extraZoneLambda: @Composable () -> Unit = {
        ticketPurchaseSummaryAdditionDetails(
            isLoading = false,
            title = "Legg til sone 2S",
            productDescription = "Billett for ekstra sone",
            label = "30-dagersbillett",
            description = "1 voksen",
            subtitle = "Sone 1",
        )
    }
    val detailsLambda: @Composable () -> Unit = {
        showAdditionDetailsLoading()
    }
}
