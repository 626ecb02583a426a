/*
 * Renders a phone-number entry step, reading UI state from the view model; that state holds both
 * the values shown and the callbacks the inputs invoke. Separate events from the view model either
 * hide the soft keyboard or end the step by passing the old number, new number and edit token to
 * onComplete. The country-code dialog is drawn only while the state marks the code list as
 * expanded.
 */
package no.calvadex.app.feature.authentication.enterphonenr

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.hideKeyboard
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.requestotp.CountryCodeDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun EnterPhoneNrScreen(
    onComplete: (oldPhoneNumber: String, newPhoneNumber: String, editToken: String) -> Unit,
    onNavigateBack: () -> Unit,
    onExit: () -> Unit,
    viewModel: EnterPhoneNrViewModel = koinViewModel<EnterPhoneNrViewModel>(),
) {
    // Recomposes whenever the view model emits new state, and every value and callback below is
    // read from this snapshot.
    val viewState by viewModel.uiState.collectAsState()
    // LocalView can only be read during composition, so it is captured here for the event handler
    // to use later.
    val view = LocalView.current

    // FinishFlow hands its three strings to onComplete in the same order, and HideKeyboard hides
    // the keyboard through the captured view.
    LaunchSharedFlowEffect(viewModel.viewEffects) { event ->
        when (event) {
            is EnterPhoneNrEvent.FinishFlow -> onComplete(event.oldPhoneNumber, event.newPhoneNumber, event.editToken)
            is EnterPhoneNrEvent.HideKeyboard -> view.hideKeyboard()
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.enter_phone_number_title),
        onNavigateUp = onNavigateBack,
        actions = { TopAppBarComponents.DefaultCloseIcon(onExit) },
    ) {
        EnterPhoneNrContent(
            phoneNumber = viewState.phoneNumber,
            selectedCountryCode = viewState.selectedCountryCode,
            inputErrorText = viewState.inputErrorText,
            onDone = viewState.onDone,
            onClearPhoneNumber = viewState.onClearPhoneNumber,
            onExpandedStateChanged = viewState.onExpandedStateChanged,
            onPhoneNumberEntered = viewState.onPhoneNumberEntered,
            progressButtonState = viewState.progressButtonState,
            handleProgressButtonAnimationEnd = { state ->
                viewState.handleProgressButtonAnimationEnd(state)
            },
            expanded = viewState.codesExpanded,
        )

        // codesExpanded also sets the content's expanded flag, so the dialog and the content
        // change together.
        if (viewState.codesExpanded) {
            CountryCodeDialog(
                countryCodes = viewState.countryCodes,
                onCountryCodeSelected = { countryCode ->
                    viewState.onConfirmCountryCode(countryCode)
                },
                onDismiss = viewState.onDismissCountryCode,
                onCountryCodeSelectedAndDialogDismiss = viewState.onDismissCountryCode,
                selectedCountryCode = viewState.selectedCountryCode,
            )
        }
    }
}
