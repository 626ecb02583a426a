/*
 * Lays out the outdated-version screen from an OutdatedVersionViewState: an image, a title and a
 * description in a scrollable area, with a primary and a secondary button below it. The scrollable
 * area takes the height the buttons leave free, so the buttons stay on screen however long the
 * description is. Taps only invoke the lambdas carried in the view state; all texts and the image
 * come from the state too.
 */
package no.calvadex.app.feature.fentetix.common.outdatedversion

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText

@Composable
fun OutdatedVersionContent(
    modifier: Modifier = Modifier,
    viewState: OutdatedVersionViewState,
) {
    // The fixed margins and the safe-drawing insets add together, so content stays clear of system
    // bars and cutouts while keeping the normal margins.
    Column(
        modifier =
            modifier
                .fillMaxHeight()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.margin_normal),
                    vertical = dimensionResource(id = R.dimen.margin_small),
                )
                .safeDrawingPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is called first, so the text block sits above both buttons.
        ScrollableContent(
            viewState = viewState,
        )

        // Bottom padding spaces the primary button from the secondary button beneath it.
        PrimaryButton(
            text = viewState.primaryButtonText,
            onClick = viewState.onPrimaryButtonClicked,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen.padding_normal)),
        )

        SecondaryButton(
            text = viewState.secondaryButtonText,
            onClick = viewState.onSecondaryButtonClicked,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The preview fills the view state from real resources and uses no-op click handlers.
 */
@Preview
@Composable
private fun OutdatedVersionContentPreview(modifier: Modifier = Modifier) {
    TetTheme {
        OutdatedVersionContent(
            modifier = Modifier.fillMaxHeight(),
            viewState =
                OutdatedVersionViewState(
                    imageRes = R.drawable.img_outdated_version,
                    title = stringResource(id = R.string.fentetix_outdated_version_title),
                    description = stringResource(id = R.string.fentetix_outdated_version_description),
                    primaryButtonText = stringResource(id = R.string.generic_ok),
                    secondaryButtonText = stringResource(id = R.string.generic_cancel),
                    onPrimaryButtonClicked = {},
                    onSecondaryButtonClicked = {},
                ),
        )
    }
}

/**
 * Being a ColumnScope extension lets this use weight(1f). The block takes all height left after
 * the buttons are measured, and verticalScroll lets overflowing text scroll inside that space
 * instead of pushing the buttons off screen.
 */
@Composable
private fun ColumnScope.ScrollableContent(
    viewState: OutdatedVersionViewState,
) {
    Column(
        modifier =
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = viewState.imageRes),
            contentDescription = null,
            modifier =
                Modifier
                    .size(120.dp)
                    .padding(bottom = dimensionResource(id = R.dimen.margin_small)),
        )
        TetText(
            text = viewState.title,
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_small)),
            style = TetTheme.typography.heading16,
            textAlign = TextAlign.Center,
            isHeading = true,
        )
        // The larger bottom padding keeps space between the end of the scrolling text and the
        // primary button.
        TetText(
            text = viewState.description,
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_normal)),
            style = TetTheme.typography.bodyRegular14,
            textAlign = TextAlign.Center,
        )
    }
}
