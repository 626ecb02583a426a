/*
 * Shows a full-screen early access farewell: an image, a centered heading and body text stacked in
 * the middle, and a full-width button fixed at the bottom that calls the caller's back-navigation
 * callback. The text, the image and the spacing all come from app resources. The preview renders
 * the screen through the shared content lambda in FarewellScreenSingletons, whose callback does
 * nothing.
 */
package recruitment.confirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import no.calvadex.app.R

/**
 * Renders the same screen inside the theme at normal and doubled font scale, so large text can be
 * checked against the bottom-pinned button.
 */
@Composable
@Preview(name = "Default", group = "NormalFont", showBackground = true)
@Preview(name = "Default", fontScale = 2f, group = "BigFont", showBackground = true)
private fun farewellScreenPreview() = TetTheme(content = FarewellScreenSingletons.farewellContent)

/**
 * The caller's modifier comes first, so its settings apply before the fill, the resource padding
 * and the safe-drawing insets added here.
 */
@Composable
fun EarlyAccessFarewellScreen(onNavigateBack: () -> Unit, modifier: Modifier = Modifier) =
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.screen_padding))
            .safeDrawingPadding(),
        contentAlignment = Alignment.Center
    ) {
        // Centered within the Box on its own; the button is a sibling child of the Box and takes
        // no space from this column.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(R.drawable.early_access_farewell),
                contentDescription = null
            )

            TetText(
                text = stringResource(R.string.early_access_farewell_title),
                modifier = Modifier.padding(top =  dimensionResource(R.dimen.title_padding_top), bottom = dimensionResource(R.dimen.title_padding_bottom)),
                style = TetTheme.typography.heading,
                textAlign = TextAlign.Center
            )

            TetText(
                text = stringResource(R.string.early_access_farewell_body),
                textAlign = TextAlign.Center,
            )
        }

        // Pinned to the bottom of the screen, outside the centered content column.
        PrimaryButton(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth(),
            text = stringResource(R.string.early_access_farewell_button),
            onClick = onNavigateBack
        )
    }
