/*
 * Shows the agreement acceptance screen: a stateless content composable lays out the texts,
 * optional messages and accept button from a view state, and the screen composable connects it to
 * a view model obtained through Koin. The view model's state flow is collected with lifecycle
 * awareness, so each new state recomposes the content. Its event flow is consumed through
 * LaunchSharedFlowEffect and mapped to the caller's onDone or onNavigateBack callbacks. System
 * back and the top bar's up arrow both call the state's onNavigateBack lambda, not the screen's
 * parameter, so navigation happens only once the view model emits an event.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TextWithLink
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

/**
 * Reads everything from viewState and sends the accept click to a lambda carried in that state, so
 * it holds no state of its own.
 */
@Composable
internal fun AcceptFenteTixAgreementContent(
    modifier: Modifier = Modifier,
    viewState: AcceptFenteTixAgreementViewState,
) {
    Column(
        modifier =
            modifier
                .padding(horizontal = dimensionResource(id = R.dimen.content_spacing))
                .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.section_spacing)),
    ) {
        // Scrollable agreement body; the footer below stays pinned to the bottom
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.content_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(id = R.drawable.fentetix_agreement_illustration),
                contentDescription = null,
            )
            TetText(
                text = viewState.title,
                style = TetTheme.typography.heading,
                textAlign = TextAlign.Center,
                isHeading = true,
            )
            TetText(text = viewState.agreementDescription, style = TetTheme.typography.body)
            TextWithLink(
                text = viewState.agreementTextWithLink,
                urlText = viewState.agreementLinkText,
                url = viewState.agreementLinkUrl,
                textStyle = TetTheme.typography.body,
            )
        }

        // The message and the error are checked separately, so when both are non-null both appear,
        // with the friendly one above the warning.
        viewState.message?.let { infoMessage ->
            Message(
                text = infoMessage,
                modifier = Modifier.fillMaxWidth(),
                type = MessageType.FRIENDLY,
            )
        }

        viewState.error?.let { warningMessage ->
            Message(
                text = warningMessage,
                type = MessageType.WARNING,
            )
        }

        // The button's loading appearance follows progressButtonState, so the view model controls
        // it through the state it emits.
        PrimaryButton(
            text = stringResource(id = R.string.fentetix_agreement_accept),
            onClick = viewState.onAcceptAgreementClicked,
            modifier =
                Modifier
                    .fillMaxWidth(),
            loadingState = viewState.progressButtonState,
        )
    }
}

@Composable
fun AcceptFenteTixAgreementScreen(
    onNavigateBack: () -> Unit,
    onDone: () -> Unit,
    viewModel: AcceptFenteTixAgreementViewModel = koinViewModel(),
) {
    // With the default settings, collection pauses while the lifecycle is below STARTED and
    // resumes with the latest value.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val events = viewModel.events

    // The lambda reads state.value when back is pressed, so it calls the onNavigateBack from the
    // current state, not from the first composition.
    BackHandler {
        state.value.onNavigateBack()
    }

    // Each AgreementDestination event is translated into the matching callback that the caller
    // passed to this screen.
    LaunchSharedFlowEffect(events) { event ->
        when (event) {
            is AgreementDestination.OnDone -> onDone()
            is AgreementDestination.NavigateBack -> onNavigateBack()
        }
    }

    // The up arrow uses the same state lambda as the system back handler, so both paths behave the
    // same way.
    ColumnWithTopAppBar(
        onNavigateUp = state.value.onNavigateBack,
    ) {
        AcceptFenteTixAgreementContent(viewState = state.value)
    }
}

/**
 * The preview renders a composable lambda from AcceptFenteTixAgreementSingletons instead of the
 * view model, so it needs no Koin setup.
 */
@Preview
@Composable
private fun AcceptFenteTixAgreementScreenPreview(modifier: Modifier = Modifier) {
    TetTheme(darkTheme = false) {
        ColumnWithTopAppBar(
            title = "Ride.title",
            color = Color.White,
            onNavigateUp = {},
            content = {
                AcceptFenteTixAgreementSingletons.screenLambda()
            },
        )
    }
}
