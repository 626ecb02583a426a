/*
 * Shows the payment methods in a column driven by PaymentMethodListViewModel, which Koin creates
 * with the payment flow and the card and Aera flags. Clicks become PaymentListEvent values sent to
 * the view model, and its uiState drives the column. One-off PaymentListAction effects either open
 * the Aera activity or pass a send state up through onStateChanged.
 */
package no.calvadex.app.compose.components.paymentmethodlist

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.payment.aera.AeraWebViewActivityContract
import no.calvadex.lib.data.payment.model.PaymentFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.parameter.parametersOf

@Composable
fun PaymentMethodList(
    paymentFlow: PaymentFlow,
    onStateChanged: (PaymentSendState) -> Unit,
    modifier: Modifier = Modifier,
    includeCards: Boolean = true,
    isAeraEnabled: Boolean = false,
    showHeader: Boolean = true,
    showAddButton: Boolean = true,
    showCards: Boolean = true,
) {
    // The three values reach the view model as Koin parameters in this order. If no
    // ViewModelStoreOwner is present, checkNotNull throws IllegalStateException with this message.
    val viewModel = koinViewModel<PaymentMethodListViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        scope = currentKoinScope(),
        parameters = {
            parametersOf(
                paymentFlow,
                includeCards,
                isAeraEnabled,
            )
        },
    )
    val state = viewModel.uiState.collectAsState()

    // Whatever the Aera activity returns is sent back to the view model as an AeraResponse event.
    val result = rememberLauncherForActivityResult(
        AeraWebViewActivityContract()
    ) { viewModel.onEvent(PaymentListEvent.AeraResponse(it)) }

    // Effects are collected from the viewEffects shared flow, so each one is handled as a single
    // action.
    LaunchSharedFlowEffect(viewModel.viewEffects) { action ->
        when (action) {
            is PaymentListAction.LaunchAeraToAddCard -> result.launch(action.aeraCardSession)
            is PaymentListAction.SendResult -> onStateChanged(action.state)
        }
    }

    // The add-card row needs both the caller's showAddButton and the view model's own flag.
    PaymentMethodsColumn(
        paymentMethod = state.value.preferredPaymentMethod,
        // Without the card picker only the rows that are no saved card (Cyrazo) stay.
        paymentMethodItems = state.value.paymentMethods.filter { showCards || it.card == null },
        isLoading = state.value.isLoading,
        showLoadingCellAction = state.value.isWaitingForCardProviderToOpen,
        showCyrazo = state.value.isAddCyrazoButtonVisible,
        showAddNewCard = showAddButton && state.value.isAddCardButtonVisible,
        showHeader = showHeader,
        hideInfo = state.value.managedToAddCard,
        onPaymentMethodClick = { cardId, isSelected ->
            viewModel.onEvent(PaymentListEvent.SelectPaymentMethod(cardId, isSelected))
        },
        onClickAddNewCard = {
            if (it) {
                // A true flag from the column sends Dismissed, and false sends Started.
                viewModel.onEvent(PaymentListEvent.Dismissed)
            } else {
                viewModel.onEvent(PaymentListEvent.Started)
            }
        },
        modifier = modifier,
    )
}
