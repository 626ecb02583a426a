/*
 * Hosts the add-payment-method flow, with the view model obtained through Koin. The collected
 * uiState drives the content, and every content click goes to viewModel.onEvent. One-shot actions
 * from viewEffects then show an error toast, open the Aera web view to add a card, or pop the back
 * stack. The result from the Aera activity returns to the view model as an AeraResponse event,
 * which closes the loop.
 */
package no.calvadex.app.feature.profile.paymentmethods.addpaymentmethod

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.aera.AeraWebViewActivityContract
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun AddPaymentMethodsScreen(navHostController: NavHostController) {
    val context: Context = LocalContext.current
    val viewModel: AddPaymentMethodViewModel = koinViewModel()
    // collectAsState recomposes the screen whenever the view model publishes a new view state.
    val uiStateValue: AddPaymentMethodsViewState by viewModel.uiState.collectAsState()
    // The launcher is registered during composition. This must happen before any
    // LaunchAeraToAddCard action calls launch on it.
    val selectCardLauncher =
        rememberLauncherForActivityResult(
            contract = AeraWebViewActivityContract(),
            onResult = { result: AeraResult -> viewModel.onEvent(AddPaymentMethodResult.AeraResponse(result)) },
        )

    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.add_payment_method_title),
        content = { AddPaymentMethodsContent(viewState = uiStateValue) { viewModel.onEvent(it) } },
    )

    // Each action here is a one-shot effect, separate from the persistent uiState.
    LaunchSharedFlowEffect(viewModel.viewEffects) { action ->
        when (action) {
            is AddPaymentMethodAction.Error -> {
                Toast.makeText(context, action.errorMessage, Toast.LENGTH_SHORT).show()
            }

            is AddPaymentMethodAction.LaunchAeraToAddCard -> {
                // The card session goes to the Aera contract, and its outcome arrives in onResult
                // above.
                selectCardLauncher.launch(action.aeraCardSession)
            }

            AddPaymentMethodAction.Dismiss -> {
                // Popping the back stack leaves this screen.
                navHostController.popBackStack()
            }
        }
    }
}
