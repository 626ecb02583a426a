/*
 * Holds composable slots as lambda values: a header that renders the ticket control backside, a
 * preview of the content with one ticket in the error state, and that same preview wrapped in
 * TetTheme.
 */
package no.calvadex.app.feature.ticket.control

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.ticket.control.ui.ticketControlBackside
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState

object TicketControlContentLambdas {
    val headerSlot: @Composable () -> Unit = {
        headerContent()
    }

    val previewSlot: @Composable () -> Unit = {
        previewContent()
    }

    val themedPreviewSlot: @Composable () -> Unit = {
        themedPreviewContent()
    }

    @Composable
    private fun headerContent() {
        ticketControlBackside()
    }

    @Composable
    private fun previewContent() {
        TicketControlContent(
            ticketIdList = listOf("1"),
            selectedIndexValue = 0,
            isLoadingFlag = false,
            isErrorFlag = true,
            errorButton = LoadingState.Default,
            onPrimaryButtonClick = {},
            onSecondaryButtonClick = {},
        )
    }

    @Composable
    private fun themedPreviewContent() {
        // Reusing previewSlot keeps the themed and unthemed previews showing identical content.
        TetTheme(content = previewSlot)
    }
}
