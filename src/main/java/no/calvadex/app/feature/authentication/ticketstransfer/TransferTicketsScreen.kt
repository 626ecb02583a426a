/*
 * Renders the ticket-transfer step of authentication and connects the view model to the UI. The
 * screen collects the view model's current state, which supplies the ticket list, the enabled
 * flags, the button loading state, an optional dialog and the action callbacks. A separate shared
 * flow carries one-off events: these either show a snackbar or end the step. User taps are
 * forwarded to the callbacks held in the current state.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

@Composable
fun TransferTicketsScreen(
    viewModel: TransferTicketsViewModel = koinViewModel(),
    navController: NavController,
    onAuthenticationFinished: (Boolean) -> Unit
) {
    // Any new state emitted by the view model triggers a recomposition.
    val state: TransferTicketsViewState by viewModel.currentState.collectAsState()

    val view = LocalView.current
    // This is read during composition so the effect lambda below can fall back to it.
    val genericErrorMessage = stringResource(R.string.generic_error)
    // An Error event shows its msg, or the generic text when msg is null, while Finish calls
    // onAuthenticationFinished(false).
    LaunchSharedFlowEffect(viewModel.viewEffectsFlow) { viewEffect: TransferTicketsEvent ->
        when (viewEffect) {
            is TransferTicketsEvent.Error ->
                Snackbar.make(
                    /* view = */ view,
                    /* text = */ viewEffect.msg ?: genericErrorMessage,
                    /* duration = */ Snackbar.LENGTH_LONG
                ).show()
            is TransferTicketsEvent.Finish -> onAuthenticationFinished(false)
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.profile_nfc_transfer_tickets_titlebar),
        size = TopAppBarSize.Large,
        onNavigateUp = { navController.navigateUp() }
    ) {
        TransferTicketsContent(
            items = state.items,
            contentEnabled = !state.isLoadingInitialData,
            transferButtonEnabled = viewModel.hasSelectedTickets() && !state.isLoadingInitialData,
            transferLoadingState = state.buttonState,
            onSkipStep = state.onSkipStep,
            onConfirm = state.onConfirm,
            onTicketClicked = { ticket -> state.onToggleTicketSelection(ticket) },
            onTransferButtonClicked = { loadingState -> state.onAnimationEnd(loadingState) }
        )
    }

    // The dialog appears only while dialogState is non-null.
    state.dialogState?.let { dialogState ->
        TetDialog(dialogState)
    }
}
