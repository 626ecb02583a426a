/*
 * Provides a composable lambda that renders the copy-ticket-number content with a fixed sample
 * number, the default button state and callbacks that do nothing, without any view model.
 */
package no.calvadex.app.feature.tickettab.purchase.copyticketnumber

import androidx.compose.runtime.Composable
import no.renbeto.ds.view.buttons.LoadingState

object TicketPurchaseCopyTicketNumberComposables {
    val composableLambda: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        return TicketPurchaseCopyTicketNumberContent(
            ticketNumber = "345678902",
            buttonState = LoadingState.Default,
            onButtonAnimationEnd = { _buttonState -> /* noop */ },
            onCopyTicketNumber = { /* noop */ },
            onClose = { /* noop */ },
        )
    }
}
