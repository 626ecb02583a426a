/*
 * Renders the title, instruction text and button row of a parking-picture screen, switching
 * between a before-capture layout and an after-capture layout according to isPictureTaken. The
 * caller owns all state: it passes the capture flag, the torch flag and one LoadingState, and
 * receives every click through a callback, so this composable only decides which strings and
 * buttons appear. The preview at the end stands in for such a caller, using remembered state and
 * five-second simulated actions to run the cycle of take photo, then retake or submit, and back to
 * the start.
 */
package parking.picture.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText

/**
 * Stateless: nothing here changes isPictureTaken or isTorchEnabled, so a click has a visible
 * effect only once the caller updates those values and this function recomposes.
 */
@Composable
fun ParkingPictureUiElements(
    modifier: Modifier = Modifier,
    mainProgressButtonState: LoadingState,
    isPictureTaken: Boolean,
    isTorchEnabled: Boolean,
    onTakePictureClick: () -> Unit,
    onTorchClick: () -> Unit,
    onRetakePictureClick: () -> Unit,
    onSubmitPictureClick: () -> Unit,
    onSecondaryClick: (() -> Unit)?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title and instruction text each pick one of two strings from the same isPictureTaken
        // flag, so both always describe the same step.
        val header: String =
            if (isPictureTaken) {
                stringResource(R.string.title_external_scan_done)
            } else {
                stringResource(R.string.title_external_scan_start)
            }
        TetText(
            text = header,
            style = TetTheme.typography.title,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.picture_title_bottom_spacing)))

        val info: String =
            if (isPictureTaken) {
                stringResource(R.string.user_instruction_external_scan_done)
            } else {
                stringResource(R.string.user_instruction_external_scan_start)
            }
        TetText(text = info, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.picture_info_bottom_spacing)))

        // Buttons given weight(1f) share the width left after any unweighted button, so retake and
        // submit split the row evenly.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.picture_buttons_spacing)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // After capture the torch toggle is gone and the row holds only retake and submit.
            if (isPictureTaken) {
                SecondaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.do_retake),
                    onClick = onRetakePictureClick,
                )

                // The same mainProgressButtonState drives whichever main
                // button is visible; only one of take-photo and submit is shown at a time.
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.do_submit),
                    onClick = onSubmitPictureClick,
                    loadingState = mainProgressButtonState,
                )
            } else {
                // The torch button is icon-only and unweighted, so it keeps its own width while
                // take photo fills the rest of the row; its filled or outlined style reflects
                // isTorchEnabled, and both variants call the same onTorchClick, leaving the toggle
                // to the caller.
                if (isTorchEnabled) {
                    PrimaryButton(
                        text = null,
                        startIconRes = R.drawable.ic_torch,
                        onClick = onTorchClick,
                    )
                } else {
                    SecondaryButton(
                        text = null,
                        iconRes = R.drawable.ic_torch,
                        onClick = onTorchClick,
                    )
                }
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.action_take_photo),
                    onClick = onTakePictureClick,
                    loadingState = mainProgressButtonState,
                )
            }
        }
    }
}

/**
 * Interactive preview that keeps its own state with remember so values survive recomposition, and
 * feeds that state back into ParkingPictureUiElements the way a real screen would.
 */
@Composable
@Preview
private fun ParkingPictureUiElementsPreview() {
    TetTheme {
        var isPictureTaken by remember { mutableStateOf(false) }
        var isTorchEnabled by remember { mutableStateOf(false) }
        var takePictureState: LoadingState by remember { mutableStateOf(LoadingState.Default) }
        // While set, the next take, submit or retake click is used up only to clear this flag and
        // starts no action.
        var isIgnoreClick by remember { mutableStateOf(false) }
        ParkingPictureUiElements(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding)),
            isPictureTaken = isPictureTaken,
            isTorchEnabled = isTorchEnabled,
            onSecondaryClick = {
                when {
                    takePictureState == LoadingState.Loading && !isIgnoreClick && !isPictureTaken -> {
                        isIgnoreClick = true
                    }

                    takePictureState == LoadingState.Loading && !isIgnoreClick && isPictureTaken -> {
                        isPictureTaken = false
                        takePictureState = LoadingState.Default
                    }
                }
            },
            onTorchClick = {
                isTorchEnabled = !isTorchEnabled
            },
            onTakePictureClick = {
                when {
                    // Any state other than Default sends the click to this empty branch, so
                    // tapping again during the five-second wait starts no second delayed job.
                    takePictureState != LoadingState.Default -> {
                        // Ignore clicks while an action is running
                    }

                    isIgnoreClick -> {
                        isIgnoreClick = false
                    }

                    else -> {
                        // Loading reaches the take-photo button through mainProgressButtonState.
                        // Example: tap at 0 s sets Loading, a tap at 2 s is ignored, and at 5 s
                        // the state returns to Default and isPictureTaken turns true, switching
                        // the title, text and buttons to the after-capture layout.
                        takePictureState = LoadingState.Loading
                        MainScope().launch {
                            delay(5_000L)
                            takePictureState = LoadingState.Default
                            isPictureTaken = true
                        }
                    }
                }
            },
            mainProgressButtonState = takePictureState,
            onSubmitPictureClick = {
                when {
                    takePictureState != LoadingState.Default -> {
                        // Ignore clicks while an action is running
                    }

                    isIgnoreClick -> {
                        isIgnoreClick = false
                    }

                    else -> {
                        // Submitting puts the submit button into its loading state for five
                        // seconds, then resets isPictureTaken so the screen returns to the
                        // before-capture layout.
                        takePictureState = LoadingState.Loading
                        MainScope().launch {
                            delay(5_000L)
                            takePictureState = LoadingState.Default
                            isPictureTaken = false
                        }
                    }
                }
            },
            onRetakePictureClick = {
                when {
                    takePictureState != LoadingState.Default -> {
                        // Ignore clicks while an action is running
                    }

                    isIgnoreClick -> {
                        isIgnoreClick = false
                    }

                    else -> {
                        // The retake button has no loadingState of its own, so during these five
                        // seconds the shared Loading state shows on the submit button next to it,
                        // not on retake.
                        takePictureState = LoadingState.Loading
                        MainScope().launch {
                            delay(5_000L)
                            takePictureState = LoadingState.Default
                            isPictureTaken = false
                        }
                    }
                }
            },
        )
    }
}
