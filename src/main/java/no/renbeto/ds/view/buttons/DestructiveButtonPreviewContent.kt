/*
 * Builds a sample column of DestructiveButton variants on the theme background, spaced by the
 * button_spacing dimension and centred horizontally. It covers the default size, small, a 100 dp
 * small button with a start icon, the disabled versions of each, and a 50 by 50 button with no
 * text. Each button's onClick is a reference to its own private no-op function in this object.
 * DestructiveButtonSingletons exposes PreviewContent as a composable lambda.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme

internal object DestructiveButtonPreviewContent {
    
    @Composable
    fun PreviewContent() {
        Column(
            modifier = Modifier.background(TetTheme.colors.palette.background),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.button_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No size or enabled argument is passed, so this sample shows DestructiveButton's own
            // defaults.
            DestructiveButton(
                text = "PrimaryButton",
                onClick = ::onFirstPrimaryClick,
            )

            DestructiveButton(
                text = "PrimaryButton",
                size = ButtonEnums.ButtonSize.SMALL,
                onClick = ::onSmallPrimaryClick,
            )

            // Short text, a start icon and a fixed 100 dp width show the small button when its
            // width is limited.
            DestructiveButton(
                text = "Knapp",
                size = ButtonEnums.ButtonSize.SMALL,
                modifier = Modifier.width(100.dp),
                onClick = ::onKnappClick,
                startIcon = R.drawable.ic_button_icon,
            )

            // The disabled samples repeat the enabled variants above with enabled = false, so both
            // states can be compared side by side.
            DestructiveButton(
                text = "PrimaryButton",
                enabled = false,
                onClick = ::onLastPrimaryClick,
            )

            DestructiveButton(
                text = "PrimaryButton",
                enabled = false,
                size = ButtonEnums.ButtonSize.MEDIUM,
                onClick = ::onMediumPrimaryClick,
                startIcon = R.drawable.ic_button_icon,
            )

            DestructiveButton(
                text = "Knapp",
                size = ButtonEnums.ButtonSize.SMALL,
                modifier = Modifier.width(100.dp),
                enabled = false,
                onClick = ::onSecondKnappClick,
                startIcon = R.drawable.ic_button_icon,
            )

            // With text = null and a square 50 dp modifier, the start icon is the only content,
            // giving an icon-only button.
            DestructiveButton(
                text = null,
                onClick = ::onIconButtonClick,
                modifier = Modifier
                    .width(50.dp)
                    .height(50.dp),
                enabled = true,
                startIcon = R.drawable.ic_button_icon,
            )
        }
    }

    /**
     * The handlers do nothing. Each is a separate function so every sample has its own click
     * reference.
     */
    private fun onFirstPrimaryClick() {
        // Sample button, no action.
    }

    private fun onSmallPrimaryClick() {
        // Sample button, no action.
    }

    private fun onMediumPrimaryClick() {
        // Sample button, no action.
    }

    private fun onLastPrimaryClick() {
        // Sample button, no action.
    }

    private fun onIconButtonClick() {
        // Sample button, no action.
    }

    private fun onKnappClick() {
        // Sample button, no action.
    }

    private fun onSecondKnappClick() {
        // Sample button, no action.
    }
}
