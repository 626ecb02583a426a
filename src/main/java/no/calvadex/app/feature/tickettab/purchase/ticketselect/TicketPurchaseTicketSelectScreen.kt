/*
 * Draws the ticket-selection step of the purchase flow and connects it to its view model. The
 * public screen collects the view model's state, passes the product groups and any error text to a
 * stateless content composable, and sends the Next button to confirmSelection. Forward navigation
 * is not started here: the view model's events and the caller's onNext go to
 * LaunchedTicketPurchaseNavigationEffect, while back and close go straight to the caller's
 * callbacks.
 */
package no.calvadex.app.feature.tickettab.purchase.ticketselect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.purchase.LaunchedTicketPurchaseNavigationEffect
import no.calvadex.app.feature.tickettab.purchase.ProductList
import no.calvadex.app.feature.tickettab.purchase.entry.ProductsList
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.text.TetLabel
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import org.koin.androidx.compose.koinViewModel

@Composable
fun TicketPurchaseTicketSelectScreen(
    onNext: () -> Unit,
    onClose: () -> Unit,
    onBack: () -> Unit,
    viewModel: TicketPurchaseTicketSelectViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so state is only collected while the screen is at least
    // started.
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    LaunchedTicketPurchaseNavigationEffect(viewModel.events, onNext)

    TicketSelectContent(
        onBack = onBack,
        onClose = onClose,
        message = state.value.getErrorText(),
        types = state.value.typeList,
        onNext = { viewModel.confirmSelection() },
    )
}

@Composable
private fun TicketSelectContent(
    onBack: () -> Unit,
    onClose: () -> Unit,
    message: String?,
    types: List<ProductList>,
    onNext: () -> Unit,
) {
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(R.string.ticket_select_title),
        onNavigateUp = onBack,
        actions = { TopAppBarComponents.DefaultCloseIcon(onClose) },
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.screen_spacing)))
        TetLabel(text = stringResource(R.string.ticket_select_label))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ProductsList(types, Modifier.padding(horizontal = dimensionResource(R.dimen.screen_spacing)))

            // The warning footer and its spacer appear only when the state gives error text. With
            // null, the product list is followed directly by the bottom spacing.
            if (message != null) {
                Spacer(Modifier.height(dimensionResource(R.dimen.message_spacing)))
                Footer(text = message, type = MessageStyles.MessageVariant.Warning)
            }
        }

        Spacer(Modifier.height(dimensionResource(R.dimen.screen_spacing)))
        // This spacer takes the leftover height, which pushes the Next button and its trailing
        // spacer to the bottom when the list is short.
        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            text = stringResource(R.string.ticket_select_next),
            onClick = { onNext() },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.screen_spacing)),
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.screen_spacing)))
    }
}

@Preview
@Composable
private fun TicketPurchaseTicketSelectScreenPreview() {
    TetTheme {
        // The preview uses no products and no message, so only the title, label and button are
        // drawn.
        TicketSelectContent(
            onBack = {},
            onClose = {},
            message = null,
            onNext = {},
            types = emptyList(),
        )
    }
}
