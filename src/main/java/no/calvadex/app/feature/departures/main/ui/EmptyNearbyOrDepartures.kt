/*
 * Draws the empty state for the nearby or departures list: a centred illustration above a centred
 * message, all spaced by dimension resources. A private preview renders a sample of it inside
 * TetTheme.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker

/**
 * The caller supplies the whole message; nothing here picks or formats it.
 */
@Composable
fun EmptyNearbyOrDepartures(text: String) {
    // Fills the width and centres children horizontally, so the image and text sit in the middle
    // whatever the screen size.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(AppResources.Dimens.emptyStatePadding)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services skip the illustration, so only
        // the text below is announced.
        Image(
            painter = painterResource(AppResources.Drawables.emptyStateIllustration),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(dimensionResource(AppResources.Dimens.emptyStateSpacing)))
        // Uses the secondary text colour and centred alignment, which keeps wrapped lines centred
        // under the image.
        TetText(
            text = text,
            modifier = Modifier.padding(bottom = dimensionResource(AppResources.Dimens.emptyStateBottomPadding)),
            style = TetTheme.typography.body,
            color = TetTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
@PreviewMarker
private fun EmptyNearbyPreview() {
    // The content lambda is passed straight into TetTheme, so it picks up the theme's typography
    // and colours.
    TetTheme(content = EmptyNearbyOrDeparturesComposableSingletons.lambda)
}
