/*
 * Draws the screen shown while a booking is in progress, driven entirely by the view state passed
 * to BookingInProgressContent. That state can open a dialog, show an offline banner, set the
 * status text and the progress animation stage, and decide whether the cancel button can be seen
 * and used. The illustration and explanation swap between a stacked layout and a side-by-side
 * layout depending on orientation. The progress bar's value lives in a remembered Animatable, so
 * it keeps its position across recompositions and only moves when the animation stage in the state
 * changes.
 */
package no.calvadex.app.feature.travel.drt.trip.bookinginprogress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import no.calvadex.app.R
import no.calvadex.app.component.composable.AnimatedStateButton2
import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.calvadex.app.component.composable.LoadingStyle
import no.calvadex.app.compose.common.isLandscape
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText

/**
 * Shows only the landscape illustration block inside the theme, not the full screen with its
 * progress bar and button.
 */
@Preview
@Composable
private fun BookingInProgressPreview() {
    TetTheme {
        BookingInProgressLandscapePreview()
    }
}

/**
 * The track uses the primary colour, the gap is zero and the stop indicator is an empty lambda, so
 * only the bar and a continuous track are drawn, with no end dot. The default width is half of the
 * parent.
 */
@Composable
private fun BookingProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
) {
    LinearProgressIndicator(
        progress = { progress },
        modifier =
            modifier
                .fillMaxWidth(0.5f),
        trackColor = TetTheme.colors.semantic.primary,
        gapSize = 0.dp,
        drawStopIndicator = {},
    )
}

@Composable
internal fun BookingInProgressContent(
    state: DemandResponsiveTransportBookingInProgressViewState,
    buttonState: AnimatedStateButton2State,
    onClickCancel: () -> Unit,
) {
    // The dialog is composed whenever dialogState is non-null and disappears as soon as the state
    // clears it.
    state.dialogState?.let { TetDialog(it) }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(TetTheme.colors.semantic.background)
                .padding(dimensionResource(R.dimen.spacing_large))
                .systemBarsPadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The banner is a later child of the Box and has zIndex 1, so it paints over the scrolling
        // column instead of pushing it down. The assertive live region makes screen readers
        // announce it at once.
        if (!state.hasNetwork) {
            // Drawn above the scrolling content
            Row(
                modifier =
                    Modifier
                        .zIndex(1f)
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
            ) {
                Message(
                    text = stringResource(R.string.drt_booking_no_network),
                    modifier = Modifier.semantics { liveRegion = LiveRegionMode.Assertive },
                    type = MessageType.INFO_CRITICAL,
                    action = MessageAction.None,
                )
            }
        }
        Column(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (isLandscape()) {
                BookingInProgressLandscape()
            } else {
                BookingInProgressPortrait()
            }
            Spacer(Modifier.weight(1f))

            // A polite live region announces each new status text once current speech has
            // finished.
            TetText(
                text = state.text,
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                style = TetTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))

            // The Animatable starts at 0, so the bar begins empty the first time the screen is
            // composed.
            val animationState =
                remember {
                    Animatable(0f)
                }

            // The effect is keyed on the animation stage, so a new stage cancels any running
            // animation and continues from the bar's current value. For example, Started with a
            // duration of 5000 ms fills the bar to 70% over 5 seconds. If Finished with 500 ms
            // arrives after 2 seconds, the bar moves from about 28% to 100% in half a second.
            LaunchedEffect(state.animationState) {
                when (val animState = state.animationState) {
                    is AnimationState.Started -> animationState.animateTo(0.7f, animationSpec = tween(animState.duration))
                    is AnimationState.Finished -> animationState.animateTo(1f, animationSpec = tween(animState.duration))
                }
            }
            BookingProgressIndicator(progress = animationState.value)
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))

            // Fades between fully shown and fully hidden over 300 ms whenever cancellation becomes
            // allowed or disallowed.
            val buttonAlpha by animateFloatAsState(
                if (state.isCancellationAllowed) 1f else 0f,
                tween(300),
            )
            // A hidden button stays in the layout with zero alpha, so nothing shifts when it
            // fades. Taps are ignored and its semantics are cleared while cancellation is not
            // allowed, so neither touch nor accessibility services can trigger it.
            AnimatedStateButton2(
                buttonState = buttonState,
                loadingIcon = LoadingStyle.Dots,
                onClick = { if (state.isCancellationAllowed) onClickCancel() },
                modifier =
                    Modifier
                        .graphicsLayer {
                            alpha = buttonAlpha
                        }.then(if (state.isCancellationAllowed) Modifier else Modifier.clearAndSetSemantics {}),
                fillWidth = false,
                containerColor = TetTheme.colors.semantic.secondary,
                contentColor = TetTheme.colors.semantic.onSecondary,
            ) {
                TetText(text = stringResource(R.string.drt_booking_cancel))
            }
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * The title and description shared by both the portrait and the landscape layouts.
 */
@Composable
private fun BookingInProgressInformation() {
    Column {
        TetText(
            text = stringResource(R.string.drt_booking_in_progress_title),
            style = TetTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_small)))
        TetText(
            text = stringResource(R.string.drt_booking_in_progress_description),
            style = TetTheme.typography.bodyMedium,
        )
    }
}

/**
 * Portrait layout: a 240 dp decorative image above the text, with no content description so screen
 * readers skip it.
 */
@Composable
private fun BookingInProgressPortrait(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.illustration_drt_booking),
            contentDescription = null,
            modifier = Modifier.size(240.dp),
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_xlarge)))
        BookingInProgressInformation()
    }
}

/**
 * Landscape layout: the same image beside the text in a row limited to 75% of the width, with the
 * leftover space spread evenly.
 */
@Composable
private fun BookingInProgressLandscape(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(0.75f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.illustration_drt_booking),
                contentDescription = null,
                modifier = Modifier.size(240.dp),
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_large)))
            BookingInProgressInformation()
        }
    }
}

/**
 * Runs the landscape block on a landscape phone-sized device with doubled font scale, to check how
 * large text fits beside the image.
 */
@Preview(
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=landscape",
    fontScale = 2.0f,
    showSystemUi = true,
)
@Composable
private fun BookingInProgressLandscapePreview() {
    TetTheme {
        BookingInProgressLandscape()
    }
}
