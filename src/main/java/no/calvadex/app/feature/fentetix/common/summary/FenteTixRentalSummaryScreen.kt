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
    // The rental is handed to the view model as a Koin parameter, so each rental gets its state
    // built from that object.
    val viewModel = koinViewModel<FenteTixRentalSummaryViewModel>(
        parameters = { parametersOf(rental) },
    )

    // Refreshes on every resume, not only on first composition; nothing needs undoing on pause.
    LifecycleResumeEffect(Unit) {
        viewModel.refresh()
        onPauseOrDispose {}
    }

    val state by viewModel.state.collectAsState()

    viewModel.events.LaunchSharedFlowEffect {
        when (it) {
            // Close leads to the receipt rather than leaving; onFinish is the exit path.
            ScreenEvent.Close -> onNavigateToReceipt()
        }
    }

    rentalSummaryContent(
        icon = state.iconRes,
        title = state.title,
        duration = state.duration,
        subtitle = state.subtitle,
        priceString = state.price,
        priceDescription = state.priceDescription,
        buttonTitle = state.buttonText,
        onPrimaryClicked = { onNavigateToFeedback() },
        onSecondaryClicked = onFinish,
        onTertiaryClicked = onNavigateToReisInfo,
        messageType = state.messageType,
        onMessageClick = state.onMessageClick,
    )

    // A dialog shows only while the state holds dialog content.
    state.dialogContent?.let { TetDialog(it) }
}
