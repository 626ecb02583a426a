/*
 * Shows the payment-method list for a ticket purchase inside a top-app-bar column, with the bar
 * title and an optional warning taken from the view model's state. The view model is resolved
 * through Koin with the title as its parameter. Its state flow is collected into Compose state,
 * and its event flow is watched so that Dismiss pops the navigation back stack. Each state change
 * reported by the list is passed to the view model's onPaymentChanged, which updates the state
 * read here.
 */
package no.calvadex.app.feature.tickettab.purchase.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.compose.components.paymentmethodlist.PaymentMethodList
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Composable
fun TicketPurchasePaymentScreen(
    title: String,
    navHostController: NavHostController,
    viewModel: TicketPurchasePaymentViewModel = koinViewModel(parameters = { createParameters(title) }),
) {
    val uiState = viewModel.uiState.collectAsState()

    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            // Dismiss arrives after a payment method has been chosen or the list reported itself
            // empty, so popping returns to the previous screen.
            PaymentEvent.Dismiss -> navHostController.popBackStack()
        }
    }

    ColumnWithTopAppBar(
        navController = navHostController,
        title = currentState(uiState).title,
    ) { topAppBarScope ->
        ScreenContent(viewModel, uiState, this, topAppBarScope)
    }
}

private fun createParameters(title: String): ParametersHolder = parametersOf(title)

/**
 * Reading value inside a composable subscribes that composable to the state, so later updates
 * recompose it.
 */
private fun currentState(state: State<TicketPurchasePaymentViewState>): TicketPurchasePaymentViewState = state.value

@Composable
private fun ScreenContent(
    viewModel: TicketPurchasePaymentViewModel,
    uiState: State<TicketPurchasePaymentViewState>,
    columnScope: ColumnScope,
    topAppBarScope: TopAppBarScrollBehavior,
) {
    Column(
        Modifier.padding(
            horizontal = dimensionResource(
                R.dimen.U2,
            ),
        ),
    ) {
        PaymentMethodList(
            paymentFlow = PaymentFlow.Ticket,
            onStateChanged = { viewModel.onPaymentChanged(it) },
        )
        // The footer appears only while errorMessage is non-null, which happens once the list has
        // reported an Error.
        currentState(uiState).errorMessage?.let { errorMessage ->
            Footer(text = errorMessage, type = MessageStyles.MessageVariant.Warning)
        }
    }
}
