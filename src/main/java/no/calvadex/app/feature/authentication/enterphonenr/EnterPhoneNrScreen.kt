package no.calvadex.app.feature.authentication.enterphonenr

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.hideKeyboard
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.requestotp.CountryCodeList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun EnterPhoneNrScreen(
    onComplete: (oldPhoneNumber: String, newPhoneNumber: String, editToken: String) -> Unit,
    onNavigateBack: () -> Unit,
    onExit: () -> Unit,
    viewModel: EnterPhoneNrViewModel = koinViewModel<EnterPhoneNrViewModel>(),
) {
    val viewState by viewModel.state.collectAsState()
    // Read during composition because LocalView.current is only available there. The event handler
    // then uses this captured view to hide the keyboard.
    val view = LocalView.current

    // Events are handled as they arrive instead of living in viewState, so finishing the flow and
    // hiding the keyboard are not driven by state that persists across recompositions.
    viewModel.events.LaunchSharedFlowEffect { event ->
        when (event) {
            is EnterPhoneNrEvent.FinishFlow -> onComplete(event.oldPhoneNumber, event.newPhoneNumber, event.editToken)
            is EnterPhoneNrEvent.HideKeyboard -> view.hideKeyboard()
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.enter_phone_number_title),
        onNavigateBack = onNavigateBack,
        onExit = onExit,
    ) {
        EnterPhoneNrContent(
            phoneNumber = viewState.phoneNumber,
            countryCode = viewState.selectedCountryCode,
            inputErrorText = viewState.inputErrorText,
            onFinished = viewState.onDone,
            onClearText = viewState.onClearPhoneNumber,
            onExpandCountryCodes = viewState.onExpandedStateChanged,
            onTextChanged = viewState.onPhoneNumberEntered,
            loadingState = viewState.progressButtonState,
            onFormStateChange = { state ->
                viewState.handleProgressButtonAnimationEnd(state)
            },
        )

        // Composed only while expanded. Both dismiss and back go through onDismissCountryCode, so
        // either way closes the list the same way.
        if (viewState.codesExpanded) {
            CountryCodeList(
                list = viewState.countryCodes,
                onCountryCodeSelected = { countryCode ->
                    viewState.onConfirmCountryCode(countryCode)
                },
                onDismiss = viewState.onDismissCountryCode,
                onBackPressed = viewState.onDismissCountryCode,
                selectedCountryCode = viewState.selectedCountryCode,
            )
        }
    }
}
