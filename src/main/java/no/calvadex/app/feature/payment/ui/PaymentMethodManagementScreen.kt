/*
 * Shows a modal bottom sheet for payment methods, driven by a Koin-provided
 * PaymentMethodManagementViewModel whose state gives the sheet title, the isAeraEnabled flag and
 * an optional dialog. Results from PaymentMethodList go to the view model as view events. The view
 * model answers with one-shot effects, which the screen passes to the caller's dismiss or error
 * callbacks.
 */
package no.calvadex.app.feature.payment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.compose.components.paymentmethodlist.PaymentMethodList
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope
import org.koin.core.parameter.parametersOf

@Composable
fun PaymentMethodManagementScreen(
    modalTitle: String,
    isSuccess: Boolean?,
    paymentFlow: PaymentFlow,
    message: String? = null,
    showCardPicker: Boolean = true,
    onResultDismiss: (success: Boolean) -> Unit,
    onError: (message: String) -> Unit,
    onClose: () -> Unit,
) {
    // The view model is tied to the current ViewModelStoreOwner, so the parameters apply only when
    // it is first created there, and later argument changes don't reach it. A null isSuccess is
    // passed as true.
    val viewModel =
        koinViewModel<PaymentMethodManagementViewModel>(
            scope = currentKoinScope(),
            viewModelStoreOwner =
                checkNotNull(
                    LocalViewModelStoreOwner.current,
                ) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
        ) { parametersOf(modalTitle, isSuccess ?: true, paymentFlow) }
    val state by viewModel.uiState.collectAsState()

    // Leave the hosting fragment's destination so only the sheet remains
    val context = LocalContext.current
    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        context.getSupportFragmentManager().primaryNavigationFragment
            ?.findNavController()
            ?.navigateUp()
    }

    LaunchSharedFlowEffect(viewModel.events) { viewEffect ->
        when (viewEffect) {
            is ViewEffect.Dismiss -> onResultDismiss(viewEffect.withSuccess)
            is ViewEffect.Error -> onError(viewEffect.errorMessage)
        }
    }

    TetModalBottomSheet(
        title = state.modalTitleText,
        onCloseClicked = { onClose() },
    ) {
        // The caller's message stands above the list, as the ticket plan's payment modal writes it.
        Column {
            // With a null message the column holds only the list.
            message?.let { TetText(text = it) }
            PaymentMethodList(
                paymentFlow = paymentFlow,
                onStateChanged = {
                    viewModel.onViewEvent(
                        ViewEvent.OnResultFromList(it),
                    )
                },
                isAeraEnabled = state.showCyrazoPaymentMethod,
                showCards = showCardPicker,
            )
        }
    }

    // The dialog is drawn after the sheet, and only while state.dialog is non-null.
    state.dialog
        ?.let { TetDialog(state = it) }
}
