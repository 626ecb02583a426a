/*
 * Renders the account-merging step and reacts to its view model. Collected state drives the
 * agreements checkbox, the error text and the complete button. One-off events become navigation,
 * cancellation or a snackbar. Click, toggle and animation handlers are read from the current state
 * object rather than from the view model.
 */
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
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun MergingScreen(
    viewModel: MergingViewModel = koinViewModel(),
    onBackPressed: () -> Unit,
    navigateToNextStep: (phone: String, sessionId: String) -> Unit,
    openAgreements: () -> Unit,
    cancelRegistrationFlow: () -> Unit
) {
    // Each new state recomposes the screen, so the handlers passed below always come from the
    // latest state.
    val uiState: MergingState by viewModel.state.collectAsState()
    // Snackbar.make needs an Android View, so the host view is captured here for error events.
    val view: View = LocalView.current

    // The when covers all three MergingEvent subclasses, so adding a subclass requires a new
    // branch here.
    LaunchSharedFlowEffect(viewModel.events) { event: MergingEvent ->
        when (event) {
            is MergingEvent.CancelRegistrationFlow -> cancelRegistrationFlow()
            is MergingEvent.GoToNextStep -> navigateToNextStep(event.phoneNumber, event.sessionId)
            is MergingEvent.ShowError -> Snackbar.make(view, event.errorMessage, Snackbar.LENGTH_LONG).show()
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(AppResources.StringIds.mergeTitle),
        size = TopAppBarSize.Large,
        onNavigateUp = onBackPressed
    ) {
        MergingContent(
            checkboxState = uiState.checkboxState,
            agreementsErrorText = uiState.agreementsErrorText,
            onOpenAgreements = openAgreements,
            onToggleChecked = { checkboxState -> uiState.onCheckboxChanged(checkboxState) },
            completeButtonState = uiState.state,
            cancelEnabled = uiState.state == LoadingState.Default,
            showAgreementsError = uiState.agreementsErrorText.isNotEmpty(),
            onAnimationEnd = { state -> uiState.buttonStateChanged(state) },
            onCompleteClicked = uiState.onSendCode,
            onCancelClicked = uiState.onCancel,
        )
    }
}
