/*
 * Hosts the unlock flow in Compose. It gets the view model from Koin with the vehicle as its
 * parameter, renders content from the collected view state and reacts to view effects.
 * CloseWithError finishes the activity with a cancel result, while OnActiveRental sets RESULT_OK
 * with the rental and finishes. A payment confirmation effect launches the web view contract, and
 * its result goes back to the view model to confirm or reject the order.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.fentetix.RentalVehicle
import no.calvadex.app.common.extensions.finishWithCancel
import no.calvadex.app.common.extensions.getActivity
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.aera.AeraWebViewActivityContract
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Composable
fun PelbeTecUnlockScreen(
    vehicle: RentalVehicle,
) {
    // The vehicle is passed as a Koin parameter, so the view model receives it through its
    // constructor when it is created.
    val viewModel =
        koinViewModel<PelbeTecUnlockViewModel>(parameters = { vehicle.createVehicleParams() })
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // The launcher is registered during composition so it survives recomposition, and its callback
    // sends every web view result back to the view model.
    val aeraLauncher =
        rememberLauncherForActivityResult(AeraWebViewActivityContract()) {
            onAeraResult(viewModel, it)
        }

    LaunchSharedFlowEffect(
        viewModel.viewEffects,
        { event ->
            when (event) {
                is PelbeTecUnlockEvent.CloseWithError -> {
                    val intent =
                        Intent().apply {
                            // The error is null when the event came from the dismiss action,
                            // because closeWithError sends CloseWithError with no arguments.
                            putExtra("ARG_RENTAL_ERROR", event.error)
                        }

                    context.getActivity().finishWithCancel(intent)
                }

                is PelbeTecUnlockEvent.OnActiveRental -> {
                    context.getActivity().apply {
                        val intent =
                            Intent().apply {
                                // The rental is converted with toFenteTixRental before it is
                                // handed back to the calling activity.
                                putExtra("RENTAL", event.pelbeTecRental.toFenteTixRental())
                            }

                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }

                is PelbeTecUnlockEvent.AeraConfirmationRequired -> {
                    aeraLauncher.launch(event.aeraPaymentDetails)
                }
            }
        },
    )

    PelbeTecUnlockContent(
        viewState = uiState.unwrapViewState(),
        onDismissClick = { viewModel.closeWithError() },
    )
}

private fun RentalVehicle.createVehicleParams(): ParametersHolder = parametersOf(this)

private fun State<PelbeTecUnlockViewState>.unwrapViewState() = value

private fun PelbeTecUnlockViewModel.closeWithError() {
    sendViewEffect(PelbeTecUnlockEvent.CloseWithError())
}

private fun setAeraConfirmed(
    viewModel: PelbeTecUnlockViewModel,
    result: AeraResult,
) = viewModel.confirmRentalOrder(result is AeraResult.Success)

fun onAeraResult(
    viewModel: PelbeTecUnlockViewModel,
    result: AeraResult,
) {
    setAeraConfirmed(viewModel, result)
}
