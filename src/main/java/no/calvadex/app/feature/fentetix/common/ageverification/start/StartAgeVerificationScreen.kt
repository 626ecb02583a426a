/*
 * Renders the age-verification start screen: an illustration, agreement texts, an optional opt-in
 * checkbox card and a button that starts the Cyrazo check. All data and callbacks come from one
 * StartAgeVerificationViewState collected from the view model, so user actions go to the view
 * model first rather than acting directly. The view model answers through one-off events that this
 * screen turns into navigation or opening a URL. Deep links that reach the activity are also
 * forwarded to the view model, which is how the flow resumes after the external check.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.start

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import org.koin.androidx.compose.koinViewModel
import no.calvadex.app.BaseActivity
import no.calvadex.app.R
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.common.ageverification.CyrazoButton
import no.calvadex.app.feature.fentetix.common.agreement.observeIntentUri
import no.calvadex.lib.data.evehicle.model.Vendor
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.accordion.TetAccordion
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.checkbox.TetCheckbox
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.text.TextWithLink
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize

/**
 * Hosts the screen and bridges the view model to the caller's navigation. The onNavigateBack
 * parameter is invoked only when a NavigateBack event arrives, never straight from a click or the
 * system back press.
 */
@Composable
internal fun StartAgeVerificationScreen(
    onNavigateBack: () -> Unit,
    navigateToNotOldEnoughScreen: (vendor: Vendor, agreementMinimumAge: Int?) -> Unit,
    viewModel: StartAgeVerificationViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // The screen must be hosted in a BaseActivity; any other host makes this cast throw.
    val activity = LocalActivity.current as BaseActivity

    // Incoming intent URIs, such as the return link after the Cyrazo flow, are handed to the view
    // model, which decides what they mean for verification.
    observeIntentUri(activity = activity) { uri ->
        viewModel.handleDeepLink(uri)
    }
    val state by viewModel.uiState.collectAsState()
    // System back goes to the view model's callback instead of popping at once, so the view model
    // decides whether and when to emit NavigateBack.
    BackHandler {
        state.onNavigateBack()
    }

    // One-off effects such as navigation and opening Cyrazo come as events so they are not replayed
    // when the state recomposes.
    LaunchSharedFlowEffect(viewModel.viewEffects) { event ->
        when (event) {
            StartAgeVerificationEvent.NavigateBack -> onNavigateBack()
            is StartAgeVerificationEvent.NavigateToNotOldEnoughScreen ->
                navigateToNotOldEnoughScreen(
                    event.vendor,
                    event.agreementMinimumAge
                )

            is StartAgeVerificationEvent.OpenCyrazo -> context.openUrl(event.url)
        }
    }

    TetTheme {
        // The top bar's up arrow uses the same state callback as system back, so both exits behave
        // the same.
        ColumnWithTopAppBar(
            title = state.agreementTitle,
            size = TopAppBarSize.Small,
            onNavigateUp = state.onNavigateBack
        ) {
            StartAgeVerificationContent(
                state = state,
                onStartVerification = state.onVerifyButtonClicked
            )
        }
    }
}

/**
 * Lays out the scrollable agreement, the optional opt-in card and the start button from the given
 * state.
 */
@Composable
internal fun StartAgeVerificationContent(
    modifier: Modifier = Modifier,
    state: StartAgeVerificationViewState,
    onStartVerification: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
            .padding(bottom = dimensionResource(R.dimen.spacing_small))
    ) {
        // weight(1f) gives the agreement column all height left over by the card and button, so
        // long text scrolls while the button stays at the bottom.
        AgreementColumn(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1f),
            state = state
        )
        // The opt-in card appears only for users who have opted out of the store age agreement;
        // otherwise the checkbox state is not shown.
        if (state.hasOptedOutOfStoreAgeAgreement) {
            AgeOptInCard(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.spacing_large)),
                checkboxState = state.checkboxState,
                onCheckedChange = state.onCheckedChanged
            )
        }
        // The button's look and progress come from progressButtonState, so repeated taps while a
        // check is running are governed by that state.
        CyrazoButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.age_verification_start_button),
            progressButtonState = state.progressButtonState,
            onClick = onStartVerification
        )
    }
}

/**
 * Card with a checkbox and label for opting in to age verification; the card and the checkbox both
 * report through onCheckedChange.
 */
@Composable
private fun AgeOptInCard(
    modifier: Modifier = Modifier,
    checkboxState: CheckboxState,
    onCheckedChange: (CheckboxState) -> Unit
) {
    TetCard(
        modifier = modifier,
        containerColor = TetTheme.colors.background.secondary,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.spacing_large),
            vertical = dimensionResource(R.dimen.spacing_xlarge)
        ),
        // Tapping the card reports the current checkbox state, like the checkbox itself
        onClick = { onCheckedChange(checkboxState) }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TetCheckbox(
                state = checkboxState,
                onCheckedChange = onCheckedChange
            )
            // weight(1f) lets the label take the row's remaining width and wrap beside the
            // checkbox instead of pushing it off screen.
            TetText(
                text = stringResource(R.string.age_verification_opt_in),
                modifier = Modifier.weight(1f),
                style = TetTheme.typography.body
            )
        }
    }
}

/**
 * Static illustration and accordion plus state-driven description, link text and error message.
 */
@Composable
private fun AgreementColumn(
    modifier: Modifier = Modifier,
    state: StartAgeVerificationViewState
) {
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        // A null content description marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(R.drawable.age_verification_illustration),
            contentDescription = null,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_medium))
        )
        TetText(
            text = state.agreementDescription,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_medium))
        )
        TetAccordion(
            stringResource(R.string.age_verification_accordion_title),
            {
                TetText(text = stringResource(R.string.age_verification_accordion_content))
            },
            "",
            Modifier.padding(bottom = dimensionResource(R.dimen.spacing_medium))
        )
        TextWithLink(
            text = state.agreementTextWithLink,
            urlText = state.agreementLinkText,
            url = state.agreementLinkUrl,
            textStyle = TetTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
        // The error is copied to a local so the null-or-blank check and the visibility flag use
        // the same value.
        val errorMessage = state.error
        // A null, empty or whitespace-only error keeps the message hidden; for example an error of
        // " " shows nothing.
        AnimatedVisibility(visible = !errorMessage.isNullOrBlank()) {
            // AnimatedVisibility keeps the content composed while it animates out, so the error
            // may already be null here; the empty-string fallback covers that.
            Message(
                text = state.error ?: "",
                type = MessageType.DANGER_CRITICAL
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_large)))
    }
}

/**
 * Wraps the preview in TetTheme so design-system colors and typography resolve.
 */
@Preview
@Composable
private fun DefaultPreview() {
    TetTheme {
        StartAgeVerificationSingletons.checkboxLambda()
    }
}
