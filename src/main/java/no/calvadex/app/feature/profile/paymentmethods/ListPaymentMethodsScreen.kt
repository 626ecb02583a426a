/*
 * Renders the payment-methods screen from a Koin-provided view model, which supplies a state flow
 * and a separate flow of one-off events. While the state reports loading, two placeholder cells
 * are shown. Otherwise the screen shows either an empty-state illustration with a message, or a
 * list of editable rows, and then an add button. Error events appear as short toasts. Private
 * helpers choose the navigation target from the tapped item.
 */
package no.calvadex.app.feature.profile.paymentmethods

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.CellConstants.CellAction
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

/**
 * Empty-state content: a centered illustration above a centered message, stacked from the top. The
 * caller wraps it to supply side padding and vertical centering.
 */
@Composable
fun ListPaymentMethodsEmptyScreen() {
    Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative image, hidden from screen readers
        Image(
                painter = painterResource(id = R.drawable.payment_methods_empty),
                contentDescription = "",
                modifier =
                        Modifier.align(Alignment.CenterHorizontally).semantics {
                            hideFromAccessibility()
                        },
        )
        TetText(
                text = stringResource(id = R.string.payment_methods_empty),
                color = TetTheme.colors.text.primary,
                textAlign = TextAlign.Center,
        )
    }
}

@Composable
@Preview
private fun ListPaymentMethodsEmptyScreenPreview() = ListPaymentMethodsEmptyScreen()

/**
 * Placeholder shown while loading. It has two cells in their loading state, one shaped like a card
 * row and one like the Cyrazo row. Their taps do nothing. Their labels are fixed strings, not
 * string resources.
 */
@Composable
fun ListPaymentMethodsLoadingView() {
    Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        Cell(
                text = "Loading card",
                icon = R.drawable.ic_payment_method_loading,
                isLoading = true,
                onClick = {},
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_small)))
        Cell(
                text = "Loading Cyrazo",
                icon = R.drawable.ic_payment_method_loading,
                isLoading = true,
                onClick = {},
        )
    }
}

@Composable
fun ListPaymentMethodsScreen(navHostController: NavHostController) {
    // The view model is resolved through Koin rather than constructed here, so its state and
    // events come from whatever Koin provides for ListPaymentMethodsViewModel.
    val viewModel = koinViewModel<ListPaymentMethodsViewModel>()
    // collectAsState recomposes this screen each time the state flow emits a new value.
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current

    // Events are kept apart from the state, so an error is handled as a single notification rather
    // than something redrawn on every recomposition. Each Error emission shows a short toast with
    // its message.
    LaunchSharedFlowEffect(viewModel.events) {
        when (it) {
            is PaymentMethodsEvent.Error -> {
                Toast.makeText(context, it.errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    ColumnWithTopAppBar(
            navController = navHostController,
            title = stringResource(id = R.string.payment_methods_title),
    ) {
        // The content column fills the area under the top bar, keeps medium padding on both sides
        // and scrolls vertically when its content is taller than the screen.
        Column(
                modifier =
                        Modifier.fillMaxSize()
                                .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                                .verticalScroll(rememberScrollState()),
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
            // Scoping to uiState lets isLoading and paymentMethods be read as fields of the
            // current state value.
            with(uiState) {
                when {
                    // Loading takes precedence. While isLoading is true, neither the list nor the
                    // add button is shown, even if paymentMethods already holds entries.
                    isLoading -> ListPaymentMethodsLoadingView()
                    else -> {
                        // An empty list still reaches the add button below, so the user can add a
                        // first payment method.
                        if (paymentMethods.isEmpty()) {
                            // The weighted wrapper (fill = true) claims the leftover height, and
                            // its centered arrangement places the empty-state content in the
                            // middle of that space. The 60 dp side padding narrows the message.
                            Column(
                                    modifier =
                                            Modifier.fillMaxWidth()
                                                    .padding(start = 60.dp, end = 60.dp)
                                                    .weight(1f, true),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                            ) { ListPaymentMethodsEmptyScreen() }
                        } else {
                            // Each state item becomes a design-system payment row with the EDIT
                            // action. Inside onClick, `it` still refers to the mapped item, so a
                            // tap navigates for that particular entry.
                            val items =
                                    paymentMethods.map {
                                        ListItem.PaymentItem(
                                                text = it.title,
                                                secondaryText = it.secondaryText,
                                                expiredText = it.expiredText,
                                                type = it.type,
                                                action = CellAction.EDIT,
                                                onClick = {
                                                    navigateToPaymentMethod(navHostController, it)
                                                },
                                        )
                                    }
                            TetList(items)
                            // Pushes the add button towards the bottom when there is room
                            Spacer(
                                    modifier =
                                            Modifier.height(
                                                            dimensionResource(id = R.dimen.spacing_medium),
                                                    )
                                                    .weight(1f),
                            )
                            // A fixed gap between the list and the button. It applies even when
                            // the weighted spacer above gets no extra height.
                            Spacer(
                                    modifier =
                                            Modifier.height(dimensionResource(id = R.dimen.spacing_medium)),
                            )
                        }
                        // The add button sits after the if/else, so it appears in both the empty
                        // and the non-empty case.
                        PrimaryButton(
                                stringResource(id = R.string.payment_methods_add),
                                { navigateToAddPaymentMethod(navHostController) },
                                Modifier.fillMaxWidth(),
                        )
                        // Bottom spacing keeps the button clear of the end of the scrollable
                        // content.
                        Spacer(
                                modifier =
                                        Modifier.height(dimensionResource(id = R.dimen.spacing_medium)),
                        )
                    }
                }
            }
        }
    }
}

private fun navigateToPaymentMethod(
        navHostController: NavHostController,
        item: PaymentMethodItem,
) {
    // An item without a card reference is treated as the Cyrazo entry and opens Cyrazo details; any
    // other item opens card details using the card reference id.
    if (item.card == null) {
        navHostController.navigate(PaymentMethodsDirection.PaymentMethodCyrazoDetails)
    } else {
        // The null check above smart-casts item.card to non-null here, so its id can be read
        // directly and passed as the details argument.
        navHostController.navigate(
                PaymentMethodsDirection.PaymentMethodCardDetails(item.card.id),
        )
    }
}

/**
 * Opens the add flow. It takes no argument because nothing from the current list is needed.
 */
private fun navigateToAddPaymentMethod(navHostController: NavHostController) {
    navHostController.navigate(PaymentMethodsDirection.AddPaymentMethod)
}
