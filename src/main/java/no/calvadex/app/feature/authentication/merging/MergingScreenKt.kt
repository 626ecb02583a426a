package no.calvadex.app.feature.authentication.merging

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the merge step, turns view-model events into navigation or a snackbar, and draws any
 * pending dialog.
 */
@Composable
public fun MergingScreen(
    viewModel: MergingViewModel = koinViewModel(),
    onBackPressed: () -> Unit,
    navigateToNextStep: (phone: String, sessionId: String) -> Unit,
    openAgreements: () -> Unit,
    cancelRegistrationFlow: () -> Unit
) {
    val uiState: MergingState by viewModel.state.collectAsState()
    // Snackbar needs an Android View to attach to, so the Compose host view is captured here.
    val view: View = LocalView.current

    viewModel.events.LaunchSharedFlowEffect { event: MergingEvent ->
        when (event) {
            is MergingEvent.CancelRegistrationFlow -> cancelRegistrationFlow()
            is MergingEvent.GoToNextStep -> navigateToNextStep(event.phoneNumber, event.sessionId)
            is MergingEvent.ShowError -> Snackbar.make(view, event.errorMessage, Snackbar.LENGTH_LONG).show()
        }
    }

    // The button is enabled only while the loading state is Default, so taps during loading are
    // ignored; an empty phone number counts as no phone.
    ColumnWithTopAppBar(
        title = stringResource(AppResources.StringIds.mergeTitle),
        size = TopAppBarSize.Large,
        onNavigateUp = onBackPressed
    ) { _, _ ->
        MergingContent(
            checkboxState = uiState.checkboxState,
            phoneNumber = uiState.phoneNumber,
            openAgreements = openAgreements,
            onCheckboxStateChanged = { checkboxState -> uiState.onCheckboxChanged(checkboxState) },
            buttonState = uiState.state,
            isButtonEnabled = uiState.state == LoadingState.Default,
            hasPhone = uiState.phoneNumber.isNotEmpty(),
            onButtonStateChanged = { state -> uiState.buttonStateChanged(state) },
            onCopyPhone = uiState.onCopyPhone,
            onSendCode = uiState.onSendCode
        )
    }

    // A dialog is drawn only while currentDialog is non-null.
    uiState.currentDialog?.let { TetDialog(it) }
}
