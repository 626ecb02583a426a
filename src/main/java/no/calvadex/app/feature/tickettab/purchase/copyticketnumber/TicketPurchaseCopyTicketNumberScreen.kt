/*
 * Screen that shows a ticket number, copies it to the clipboard and closes. Koin builds the view
 * model with the ticket number as its parameter. The screen collects the view model's state to
 * drive the button and listens for its events. onFinish runs on the OnFinish event, on back press
 * and on close.
 */
package no.calvadex.app.feature.tickettab.purchase.copyticketnumber

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun TicketPurchaseCopyTicketNumberScreen(
    onFinish: () -> Unit,
    ticketNumber: String,
    viewModel: TicketPurchaseCopyTicketNumberViewModel =
        koinViewModel(
            parameters = { parametersOf(ticketNumber) },
        ),
) {
    // Back press calls onFinish instead of the default back handling.
    BackHandler { onFinish() }

    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val clipboardManager = LocalClipboardManager.current

    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            TicketPurchaseCopyTicketNumberEvent.OnFinish -> onFinish()
        }
    }

    // The copy happens here because it needs the composition's clipboard manager. The view model
    // only learns of it through markSuccess, which is called after the text is set. The end of the
    // button animation is passed on to handleButtonState.
    TicketPurchaseCopyTicketNumberContent(
        ticketNumber = ticketNumber,
        buttonState = uiState.value.buttonState,
        onButtonAnimationEnd = viewModel::handleButtonState,
        onCopyTicketNumber = {
            clipboardManager.setText(AnnotatedString(ticketNumber))
            viewModel.markSuccess()
        },
        onClose = onFinish,
    )
}
