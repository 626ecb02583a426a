/*
 * Renders the OTP request screen from the view model's state and turns its emitted actions into
 * navigation, keyboard, browser and dialog effects. The state is collected as Compose state, so
 * each change recomposes the top-app-bar column, its content and, while codes are expanded, the
 * country code dialog. Nearly every callback that the content and the dialog receive comes from
 * the state object itself. Only the user message action goes straight to the view model's
 * clearErrors.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.hideKeyboard
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun RequestOtpScreen(
    viewModel: RequestOtpViewModel = koinViewModel(),
    onCancel: () -> Unit,
    onBackPressed: () -> Unit,
    navigateToNextStep: (showMergeUserPrompt: Boolean, phoneNumber: String, sessionID: String) -> Unit,
) {
    val state by viewModel.uiState.collectAsState()

    val view = LocalView.current
    val context = LocalContext.current

    // The when is exhaustive over the sealed actions. Navigation arguments are reordered here,
    // because the action holds the phone number first but the callback takes the merge flag first.
    LaunchSharedFlowEffect(viewModel.viewEffectsFlow) {
        when (it) {
            RequestOtpAction.Cancel -> onCancel()
            is RequestOtpAction.GoToNextStep -> navigateToNextStep(it.showMergeUserPrompt, it.phoneNumber, it.sessionId)
            RequestOtpAction.HideKeyboard -> view.hideKeyboard()
            RequestOtpAction.OpenPrivacyUrl -> context.openUrl(context.getString(R.string.privacy_url))
            // Reuses the state's expanded-state callback with true rather than a dedicated dialog
            // callback.
            RequestOtpAction.ShowInfoDialog -> state.onExpandedStateChanged(true)
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.request_otp_title),
        size = TopAppBarSize.Large,
        onNavigateUp = { onBackPressed() },
    ) {
        // Both error flags come from whether the matching error text is non-empty, so an empty
        // string means no error.
        RequestOtpContent(
            userMessage = state.userMessage,
            buttonText = state.buttonText,
            hasGeneralError = state.generalErrorText.isNotEmpty(),
            hasInputError = state.inputErrorText.isNotEmpty(),
            phoneNumber = state.phoneNumber,
            selectedCountryCode = state.selectedCountryCode,
            onAnimationEnd = state.onAnimationEnd,
            onDone = state.onDone,
            onClearPhoneNumber = state.onClearPhoneNumber,
            onExpandedStateChanged = state.onExpandedStateChanged,
            onOpenBrowser = state.onOpenPrivacyUrl,
            onPhoneNumberEntered = state.onPhoneNumberEntered,
            generalErrorText = state.generalErrorText,
            inputErrorText = state.inputErrorText,
            progressButtonState = state.progressButtonState,
            onUserMessageActionClicked = viewModel::clearErrors,
        )
    }

    if (state.codesExpanded) {
        // Selecting a code and selecting-then-dismissing use different callbacks, while both
        // dismiss paths share onDismissCountryCode.
        CountryCodeDialog(
            countryCodes = state.countryCodes,
            onCountryCodeSelected = { state.onConfirmCountryCode(it) },
            onCountryCodeSelectedAndDialogDismiss = state.onDismissCountryCode,
            onDismiss = state.onDismissCountryCode,
            selectedCountryCode = state.selectedCountryCode,
        )
    }
}
