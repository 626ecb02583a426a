/*
 * Shows the demand-responsive transport agreement screen and connects it to a view model obtained
 * from Koin. The public screen composable collects the view model's view state and opens the terms
 * of use for each agreement value. It turns the accepted event into the caller's success callback
 * and passes plain callbacks down to a stateless content composable. The content puts a scrolling
 * block (illustration, texts, optional link) above a fixed bottom block (age checkbox, decline and
 * accept buttons). The accept button and the decline button's enabled flag both read the view
 * model's one loading state object, so they change together. Two previews drive the content with
 * fixed states.
 */
package no.calvadex.app.feature.travel.drt.agreement

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.component.composable.AnimatedStateButton2
import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.calvadex.app.component.composable.LoadingStyle
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.lib.data.drt.DrtEligibilityResult
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.termsofuse.TermsOfUse
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel

/**
 * Adapts the age-confirmation part of the view state to the TermsOfUse checkbox. The box shows
 * ageConfirmed, the warning text comes from errorMessage, and each click passes a Boolean to the
 * state's onClick.
 */
@Composable
private fun AgeConfirmationCheckBox(state: DemandResponsiveTransportAgreementViewState.AgeConfirmationState) {
    // Only CHECKED maps to true. Any other checkbox state reports unchecked to the view state.
    // TermsOfUse hands back the state it shows, not the toggled one; the view model inverts it.
    TermsOfUse(
        checkboxState = if (state.ageConfirmed) CheckboxState.CHECKED else CheckboxState.UNCHECKED,
        text = stringResource(id = R.string.drt_agreement_age_confirmation),
        onClick = {
            state.onClick(it == CheckboxState.CHECKED)
        },
        modifier = Modifier.fillMaxWidth(),
        warning = state.errorMessage,
    )
}

/**
 * Stateless layout, so previews can drive it with fixed states. Every user action leaves through
 * the callbacks. The outer column fills the screen with background, padding and the navigation bar
 * inset, and holds the scroll part above the bottom part.
 */
@Suppress("LongMethod")
@Composable
private fun DemandResponsiveTransportAgreementContent(
    viewState: DemandResponsiveTransportAgreementViewState,
    loadingState: AnimatedStateButton2State,
    onLinkClicked: (() -> Unit)?,
    onAcceptClicked: () -> Unit,
    onRejectClicked: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = TetTheme.colors.background.primary)
                .padding(dimensionResource(id = R.dimen.drt_agreement_padding))
                .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight with fill = false lets this area shrink to fit its content but never take more
        // than the space left after the bottom block. When space is short, only the upper content
        // scrolls and the checkbox and buttons stay visible.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(weight = 1f, fill = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The illustration is only shown in portrait orientation
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The null contentDescription marks the image as decorative, so accessibility
                // services skip it. It is 240 dp wide and centred, while the texts below stay
                // start-aligned.
                Image(
                    painter = painterResource(id = R.drawable.drt_agreement_illustration),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(top = dimensionResource(id = R.dimen.drt_agreement_padding))
                            .width(width = 240.dp)
                            .align(alignment = Alignment.CenterHorizontally),
                )
            }

            Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.drt_agreement_image_spacing)))

            TetText(
                text = stringResource(id = R.string.share_location_header),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.drt_agreement_content_padding)),
                style = TetTheme.typography.headline,
                textAlign = TextAlign.Start,
                isHeading = true,
            )

            Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.drt_agreement_text_spacing)))

            TetText(
                text = stringResource(id = R.string.share_location_info),
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.drt_agreement_content_padding)),
            )

            // A null onLinkClicked hides both the link and its spacer. The screen passes null when
            // privacyStatementUrl is null.
            if (onLinkClicked != null) {
                Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.drt_agreement_padding)))

                // Because clickable comes after padding in the modifier chain, only the text area
                // inside the padding reacts to taps.
                TetText(
                    text = stringResource(id = R.string.drt_location_information),
                    modifier =
                        Modifier
                            .padding(dimensionResource(id = R.dimen.drt_agreement_content_padding))
                            .clickable(
                                onClick = onLinkClicked,
                            ),
                    textDecoration = TextDecoration.Underline,
                )
            }

            Spacer(
                modifier =
                    Modifier
                        .height(height = dimensionResource(id = R.dimen.drt_agreement_content_padding))
                        .weight(weight = 1f, fill = false),
            )
        }

        // This block is not scrolled and sits below the weighted scroll area, so it keeps its full
        // height on every screen size.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AgeConfirmationCheckBox(
                state = viewState.ageConfirmationState,
            )

            Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.drt_agreement_padding)))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Decline is enabled only while the loading state is Default. Any other state, for
                // example the accept button loading, greys it out.
                SecondaryButton(
                    text = stringResource(id = R.string.decline),
                    onClick = onRejectClicked,
                    modifier = Modifier.weight(1f),
                    enabled = loadingState.isInState(LoadingState.Default),
                )

                Spacer(modifier = Modifier.width(width = dimensionResource(id = R.dimen.drt_agreement_padding)))

                // Shows whatever state loadingState holds. This composable never changes it; the
                // view model owns its transitions.
                AnimatedStateButton2(
                    onClick = onAcceptClicked,
                    buttonState = loadingState,
                    // The primary style is the button's default (primary) colours; its loading
                    // icon the plain dots.
                    loadingIcon = LoadingStyle.Dots,
                    modifier = Modifier.weight(1f),
                ) {
                    TetText(text = stringResource(id = R.string.drt_agreement_accept))
                }
            }
        }
    }
}

/**
 * The agreementNeeded value supplies the agreement id sent on accept and the optional privacy
 * statement URL. The three callbacks hand navigation back to the caller.
 */
@Composable
fun DemandResponsiveTransportAgreementScreen(
    agreementNeeded: DrtEligibilityResult.Eligible.Agreement,
    onBack: () -> Unit,
    onAgreementSuccess: () -> Unit,
    onAgreementReject: () -> Unit,
) {
    // Koin resolves this from the current ViewModelStoreOwner, so the same instance and its state
    // survive recomposition and configuration changes.
    val viewModel: DemandResponsiveTransportAgreementViewModel = koinViewModel()
    val viewState by viewModel.viewState.collectAsState()
    val uriHandler = LocalUriHandler.current

    // System back only calls onBack and makes no view model call, unlike the decline button.
    BackHandler {
        onBack()
    }

    // Keyed on agreementNeeded. openTermsOfUse runs on the first composition and again only when a
    // different agreement value arrives, not on ordinary recomposition.
    LaunchedEffect(agreementNeeded) {
        viewModel.openTermsOfUse()
    }

    // Success is reported through this event rather than the click itself. Pressing accept only
    // starts acceptAgreement, and onAgreementSuccess runs when AgreementAccepted is emitted.
    LaunchSharedFlowEffect(viewModel.events) {
        when (it) {
            AgreementAction.AgreementAccepted.INSTANCE -> onAgreementSuccess()
        }
    }

    // The let turns a non-null URL into a lambda that opens it through the URI handler. A null URL
    // gives a null callback, which hides the link. Decline first calls openPrivacyPolicy on the
    // view model, then onAgreementReject, in that order.
    DemandResponsiveTransportAgreementContent(
        viewState = viewState,
        loadingState = viewModel.loadingState,
        onLinkClicked =
            agreementNeeded.privacyStatementUrl?.let {
                {
                    uriHandler.openUri(it)
                }
            },
        onAcceptClicked = {
            viewModel.acceptAgreement(agreementNeeded.idOfNeededAgreement)
        },
        onRejectClicked = {
            viewModel.openPrivacyPolicy()
            onAgreementReject()
        },
    )
}

/**
 * Default view state with the default loading state, showing the normal layout with the link
 * present.
 */
@Preview
@Composable
private fun DemandResponsiveTransportAgreementContentPreview() {
    TetTheme {
        DemandResponsiveTransportAgreementContent(
            viewState = DemandResponsiveTransportAgreementPreviewProvider.defaultViewState,
            loadingState = DemandResponsiveTransportAgreementPreviewProvider.defaultLoadingState,
            onLinkClicked = {},
            onAcceptClicked = {},
            onRejectClicked = {},
        )
    }
}

/**
 * Pairs the error view state, which fills the checkbox warning, with the loading button state, so
 * the warning and the loading accept button show together.
 */
@Preview
@Composable
private fun DemandResponsiveTransportAgreementContentErrorPreview() {
    TetTheme {
        DemandResponsiveTransportAgreementContent(
            viewState = DemandResponsiveTransportAgreementPreviewProvider.defaultErrorViewState,
            loadingState = DemandResponsiveTransportAgreementPreviewProvider.loadingLoadingState,
            onLinkClicked = {},
            onAcceptClicked = {},
            onRejectClicked = {},
        )
    }
}
