/*
 * Shows the ticket type step of the purchase flow. The screen reads state from the view model,
 * lists the product groups and shows an optional warning. The submit button asks the view model to
 * validate the choice. Forward navigation does not come from the button: it arrives through the
 * view model's events flow. Back and close go straight to the callbacks.
 */
package no.calvadex.app.feature.tickettab.purchase.tickettype

import androidx.compose.foundation.layout.Arrangement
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.purchase.LaunchedTicketPurchaseNavigationEffect
import no.calvadex.app.feature.tickettab.purchase.entry.ProductsList
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarComponents

/**
 * Screen showing a list of product groups and allowing the user to select one
 *
 * @param onNext Callback, called when navigating the next step
 * @param onClose Callback, called when closing the purchase flow from this step
 * @param onBack  Callback, called when going back to the previous step
 * @param viewModel View model containing the logic and state for this step
 */
@Composable
internal fun TicketPurchaseTicketTypeScreen(
    onNext: () -> Unit,
    onClose: () -> Unit,
    onBack: () -> Unit,
    viewModel: TicketPurchaseTicketTypeViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below started, and each emitted state recomposes
    // the content that reads state.value.
    val state = viewModel.viewState.collectAsStateWithLifecycle()

    // Forward navigation happens only when the view model emits on events, for example when
    // validateAndSubmit reaches onNext after a successful submit.
    LaunchedTicketPurchaseNavigationEffect(viewModel.events, onNext = onNext)

    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(R.string.ticket_type_title),
        onNavigateUp = { onBack() },
        actions = { TopAppBarComponents.DefaultCloseIcon(onClose) },
    ) {
        val spacing = dimensionResource(R.dimen.screen_spacing)

        Spacer(Modifier.height(spacing))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ProductsList(
                modifier = Modifier.padding(horizontal = spacing, vertical = spacing),
                productList = state.value.typeList,
            )

            // The warning footer appears only while errorMessage is non-null. The view model sets
            // it when a submit finds no type selected and clears it on the next selection.
            state.value.errorMessage?.let {
                Footer(text = it, type = MessageStyles.MessageVariant.Warning)
            }
        }

        Spacer(Modifier.height(spacing))
        // This weighted spacer takes the leftover height of the column, so the button sits at the
        // bottom when the list is short.
        Spacer(Modifier.weight(1f))

        // The click only triggers validation. Whether the flow moves on depends on the submit
        // result, which is delivered through the events flow.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing),
            text = stringResource(R.string.ticket_type_submit),
            onClick = {
                viewModel.validateAndSubmit()
            },
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.screen_bottom_spacing)))
    }
}
