/*
 * Holds three composable lambdas that render sample button states, each delegating to the
 * `Content()` of a private nested object. Keeping the lambdas as `val`s means each is created once
 * with the object and can be handed around as a plain `@Composable () -> Unit`. The samples cover
 * a static image in the `Success` state, an icon-only resetting progress frame, and a column
 * comparing an enabled and a disabled save button. All click handlers are empty functions passed
 * by reference, so clicking does nothing.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.IconSet
import resources.dimensionFromResource

internal object AnimatedProgressButtonLambdas {
    val successPreviewLambda: @Composable () -> Unit = {
        SuccessButtonPreview.Content()
    }

    val iconPreviewLambda: @Composable () -> Unit = {
        IconButtonPreview.Content()
    }

    val columnPreviewLambda: @Composable () -> Unit = {
        SaveButtonsColumnPreview.Content()
    }

    private object SuccessButtonPreview {
        /**
         * Empty handler, passed as `::onClick` so the sample has a valid callback without side
         * effects.
         */
        private fun onClick() {}

        @Composable
        fun Content() {
            staticProgressImage(
                state = LoadingState.Success,
                themeType = ButtonBackground.BACKGROUND_SECONDARY,
                onClick = ::onClick,
            )
        }
    }

    private object IconButtonPreview {
        @Composable
        fun Content() {
            // Passes no text and no content description, only an icon sized at 24 dp in the
            // `Default` loading state.
            ResettingAnimatedProgressFrame(
                text = null,
                imageVector = IconSet.Rounded.previewIcon,
                contentDescription = null,
                iconSize = 24.dp,
                progressState = LoadingState.Default,
            )
        }
    }

    private object SaveButtonsColumnPreview {
        private fun onFirstSaveClick() {}

        private fun onSecondSaveClick() {}

        @Composable
        fun Content() {
            // Stacks the buttons centred horizontally, with the gap read from the shared spacing
            // dimension resource.
            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionFromResource(IconSet.Dimens.spacing)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AnimatedProgressButton(
                    text = "Save",
                    progressState = LoadingState.Default,
                    onClickWhileIdle = ::onFirstSaveClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    contentDescription = "Save",
                )
                // Identical to the first button except `enabled = false`, so both states appear
                // side by side; it has its own no-op handler.
                AnimatedProgressButton(
                    text = "Save",
                    progressState = LoadingState.Default,
                    onClickWhileIdle = ::onSecondSaveClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false,
                    contentDescription = "Save",
                )
            }
        }
    }
}
