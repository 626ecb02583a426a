/*
 * Renders the summary of one rental. A Koin view model built for that rental supplies a state
 * flow, which fills the content and an optional dialog, and one-off events, where Close leads to
 * the receipt. Feedback, travel-info and close clicks go straight to the navigation callbacks,
 * while the message action comes from state.
 */
package no.calvadex.app.feature.fentetix.common.summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.LifecycleResumeEffect
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.renbeto.ds.view.dialogs.TetDialog
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FenteTixRentalSummaryScreen(
    rental: FenteTixRental,
    onNavigateToFeedback: () -> Unit,
    onNavigateToReisInfo: () -> Unit,
    onNavigateToReceipt: () -> Unit,
    onFinish: () -> Unit,
) {
    val viewModel = koinViewModel<FenteTixRentalSummaryViewModel>(
        parameters = { parametersOf(rental) },
    )

    // Keyed on Unit, so recomposition never restarts it, and onResume runs on every resume,
    // including the first.
    LifecycleResumeEffect(Unit) {
        viewModel.onResume()
        onPauseOrDispose {}
    }

    val state by viewModel.state.collectAsState()

    LaunchSharedFlowEffect(viewModel.viewEffects) {
        when (it) {
            // Close leads to the receipt, not to onFinish, which only the close button calls.
            ScreenEvent.Close -> onNavigateToReceipt()
        }
    }

    FenteTixRentalSummaryContent(
        iconRes = state.image,
        title = state.title,
        duration = state.duration,
        vehicleName = null,
        totalPrice = state.totalPrice,
        extraInfo = state.paid,
        message = state.messageText,
        onSendFeedbackClicked = { onNavigateToFeedback() },
        onCloseClick = onFinish,
        onClickReisMessage = onNavigateToReisInfo,
        messageType = state.messageType,
        onMessageAction = state.onMessageClicked,
    )

    state.dialogState?.let { TetDialog(it) }
}
