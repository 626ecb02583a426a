/*
 * Hosts the driving tip screen: it gets a view model built from the vehicle id and vendor, draws
 * content from its state, and turns one-time effects into navigation. A started rental finishes
 * the activity with a result, an error finishes it as cancelled, the animation effect sets a local
 * flag that is passed to the content, and a payment confirmation opens the Aera web view. The Aera
 * result goes back to the view model through confirmRentalOrder.
 */
package no.calvadex.app.feature.fentetix.evehicle.tips

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import no.calvadex.app.common.extensions.finishWithCancel
import no.calvadex.app.common.extensions.finishWithResult
import no.calvadex.app.common.extensions.getActivity
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.aera.AeraWebViewActivityContract
import no.calvadex.lib.data.evehicle.model.Vendor
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A composable function that displays an E-vehicle driving tip screen.
 *
 * The screen presents informational content regarding E-vehicle driving tips and handles
 * user interactions, including navigating along with responding to E-vehicle rental result events.
 */
@Composable
fun EVehicleDrivingTipScreen(
    vehicleId: String,
    vendor: Vendor,
) {
    // parametersOf hands vehicleId and vendor to the view model's constructor in that order.
    val viewModel = koinViewModel<EVehicleDrivingTipViewModel>(
        parameters = { parametersOf(vehicleId, vendor) },
    )
    val viewState by viewModel.uiState.collectAsState()
    // Declared with val, so the content always gets 2500.
    val animationDuration by remember {
        mutableIntStateOf(2500)
    }
    // Starts false and becomes true only when CompleteProgressAnimation arrives.
    var isAnimationComplete by remember {
        mutableStateOf(value = false)
    }
    val context = LocalContext.current

    fun onAeraResult(result: AeraResult) {
        // Turns the payment result into a boolean: only AeraResult.Success confirms the order.
        viewModel.confirmRentalOrder(result is AeraResult.Success)
    }

    // The launcher is registered during composition so the effect collector below can start it
    // later.
    val startActivityLauncher = rememberLauncherForActivityResult(
        contract = AeraWebViewActivityContract(),
        onResult = ::onAeraResult,
    )
    LaunchSharedFlowEffect(viewModel.viewEffects) { effect ->
        when (effect) {
            is EVehicleDrivingTipEffect.RentalStarted -> {
                val activity = context.getActivity()
                activity.finishWithResult(
                    Intent().apply {
                        // The caller reads the rental under this "RENTAL" key, so the two must
                        // match.
                        putExtra(
                            "RENTAL",
                            effect.rental.toFenteTixRental(),
                        )
                    },
                )
            }

            is EVehicleDrivingTipEffect.CloseWithError -> {
                val activity = context.getActivity()
                // The activity ends as cancelled but still carries the rental error under
                // "ARG_RENTAL_ERROR".
                activity.finishWithCancel(
                    Intent().apply {
                        putExtra(
                            "ARG_RENTAL_ERROR",
                            effect.error,
                        )
                    },
                )
            }

            is EVehicleDrivingTipEffect.CompleteProgressAnimation -> isAnimationComplete = true

            is EVehicleDrivingTipEffect.AeraConfirmationRequired -> {
                startActivityLauncher.launch(effect.aeraPaymentDetails)
            }
        }
    }
    EVehicleDrivingTipContent(
        viewState,
        animationDuration,
        isAnimationComplete,
        { viewModel.onStartConfirmed() },
    )
}
