/*
 * Renders a full-screen unlock screen whose parts each follow one field of
 * PelbeTecUnlockViewState: the background color follows animateProgressColorState, the lock
 * animation and the dismiss button follow pelbeTecAnimationState, and the texts follow mainTitle
 * and mainDescription. The background eases over a fixed 500 ms, while the title crossfade and the
 * button's enter and exit use viewState.textAnimationSpeed. The only output back to the caller is
 * onDismissClick.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText

/**
 * Content for the unlock bicycle navigation destination.
 *
 * @param modifier The [Modifier] to be applied to this component.
 * @param paddingValues The padding to be applied inside of the content.
 * @param viewState The [PelbeTecUnlockViewState] for this component.
 * @param onDismissClick A callback for when the dismiss button is clicked.
 */
@Composable
fun PelbeTecUnlockContent(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(dimensionResource(R.dimen.spacing_double)),
    viewState: PelbeTecUnlockViewState,
    onDismissClick: () -> Unit,
) {
    // Success and Error are both given the accent color, so those two states end on the same
    // background. Default falls back to the primary background color and Loading to transparent.
    val backgroundColor =
        viewState.animateProgressColorState.animateBackgroundColor(
            successColor = TetTheme.colors.palette.accent,
            errorColor = TetTheme.colors.palette.accent,
        )

    // The fade-out of the old title and the fade-in of the new one run at the same time with the
    // same duration, so the two overlap as a crossfade.
    val transition =
        fadeIn(tween(viewState.textAnimationSpeed, easing = FastOutSlowInEasing)) togetherWith
            fadeOut(tween(viewState.textAnimationSpeed, easing = FastOutSlowInEasing))

    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(backgroundColor.value)
                .padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one below the description take equal shares of the spare height,
        // because both have weight 1f and fillMaxHeight. That keeps the animation and text block
        // vertically centered above the button. With fill = false, a spacer may end up shorter
        // than its share.
        Spacer(
            Modifier
                .fillMaxHeight()
                .weight(1f, fill = false),
        )

        // When there is no rental, or its lockNumber is null, the animation gets an empty message
        // instead of null.
        PelbeTecUnlockAnimation(
            pelbeTecAnimationState = viewState.pelbeTecAnimationState,
            message = viewState.pelbeTecRental?.lockNumber ?: "",
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_double)))

        // The transition is keyed on the title string itself, so only a change to the text
        // triggers the crossfade. SizeTransform with clip = false lets the box resize without
        // cutting off the outgoing title.
        AnimatedContent(
            targetState = viewState.mainTitle,
            transitionSpec = {
                transition using SizeTransform(clip = false)
            },
            label = "title_text",
        ) { title ->
            TetText(text = title, textAlign = TextAlign.Center)
        }

        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_double)))

        TetText(text = viewState.mainDescription, textAlign = TextAlign.Center)

        Spacer(
            Modifier
                .fillMaxHeight()
                .weight(1f, fill = false),
        )

        // The dismiss button is driven by pelbeTecAnimationState, not unlockState. It appears only
        // for UnlockUiState.Error and is the only control this content offers.
        AnimatedVisibility(
            visible = viewState.pelbeTecAnimationState == UnlockUiState.Error,
            enter =
                scaleIn(tween(viewState.textAnimationSpeed, easing = FastOutSlowInEasing)) +
                    expandVertically(tween(viewState.textAnimationSpeed, easing = FastOutSlowInEasing)),
            exit =
                scaleOut(tween(viewState.textAnimationSpeed, easing = FastOutSlowInEasing)) +
                    shrinkVertically(tween(viewState.textAnimationSpeed, easing = FastOutSlowInEasing)),
        ) {
            SecondaryButton(
                text = stringResource(R.string.dismiss),
                onClick = onDismissClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Pairs Success with Success, so the dismiss button stays hidden and the background settles on the
 * accent color.
 */
@Preview
@Composable
private fun SuccessPreview() {
    TetTheme {
        PelbeTecUnlockContent(
            viewState =
                PelbeTecUnlockViewState(
                    animateProgressColorState = UnlockState.Success,
                    pelbeTecAnimationState = UnlockUiState.Success,
                    mainTitle = "Title",
                    mainDescription = "Description",
                ),
            onDismissClick = {},
        )
    }
}

/**
 * Pairs Error with Error, so the dismiss button is visible. The background is again the accent
 * color, because the content overrides errorColor.
 */
@Preview
@Composable
private fun ErrorPreview() {
    TetTheme {
        PelbeTecUnlockContent(
            viewState =
                PelbeTecUnlockViewState(
                    animateProgressColorState = UnlockState.Error,
                    pelbeTecAnimationState = UnlockUiState.Error,
                    mainTitle = "Title",
                    mainDescription = "Description",
                ),
            onDismissClick = {},
        )
    }
}

/**
 * Each of the four UnlockState values maps to one color. animateColorAsState then moves from the
 * color currently shown toward the new target over 500 ms. It returns a State, so the caller reads
 * .value during composition, and that read recomposes on every animation frame. The default colors
 * are read from TetTheme at the call site, so callers override only the colors they need, as the
 * content does for success and error.
 */
@Composable
private fun UnlockState.animateBackgroundColor(
    defaultColor: Color = TetTheme.colors.background.primary,
    loadingColor: Color = Color.Transparent,
    successColor: Color = TetTheme.colors.palette.success,
    errorColor: Color = TetTheme.colors.palette.error,
): State<Color> = animateColorAsState(
    targetValue =
        when (this) {
            UnlockState.Default -> defaultColor
            UnlockState.Loading -> loadingColor
            UnlockState.Success -> successColor
            UnlockState.Error -> errorColor
        },
    label = "background_color_animation",
    animationSpec = tween(500, easing = FastOutSlowInEasing),
)
