/*
 * Holds composable lambdas for the normal-details summary. The loading lambdas call showLoading.
 * singleTicketLambda builds a clickable, full-width TetCard from the preview and empty lambdas,
 * and singleTicketDetailsLambda shows fixed English sample details.
 */
package app.ticket.summary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.view.TetCard

internal object TicketPurchaseSummaryNormalDetailsSingletons {
    val normalCardContentLambda: @Composable ColumnScope.() -> Unit = {
        showLoading()
    }
    val normalCardPreviewLambda: @Composable ColumnScope.() -> Unit = {
        showLoading()
    }
    /**
     * Passed as skeletonLoadingContent, so that slot of the card draws nothing.
     */
    val normalCardEmptyLambda: @Composable ColumnScope.() -> Unit = {}
    val singleTicketLambda: @Composable () -> Unit = {
        TetCard(
            modifier = Modifier.fillMaxWidth(),
            isClickable = true,
            content = normalCardPreviewLambda,
            skeletonLoadingContent = normalCardEmptyLambda,
        )
    }
    /**
     * The trailing empty lambda fills the last parameter of SummaryDetails with no content, and
     * isLoading false shows the fixed sample values.
     */
    val singleTicketDetailsLambda: @Composable () -> Unit = {
        SummaryDetails(
            isLoading = false,
            travelDocument = "Single ticket",
            description = "1 adult",
            subtitle = "Zone 1",
        ) {}
    }
}
