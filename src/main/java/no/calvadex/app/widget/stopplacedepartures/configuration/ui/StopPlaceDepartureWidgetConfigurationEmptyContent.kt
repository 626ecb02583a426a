/*
 * Shows the configuration screen's empty state: a decorative illustration above a neutral
 * body-text message, centred horizontally in a column that fills the available space, with a
 * themed preview for tooling.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun StopPlaceDepartureWidgetEmptyContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Weighted spacers place the illustration and text slightly above the vertical centre
        Spacer(modifier = Modifier.weight(0.3f))
        // A null content description marks the image as decorative, so accessibility services skip
        // it and only the text below is read.
        Image(
            painter = painterResource(R.drawable.widget_configuration_empty),
            contentDescription = null,
        )
        TetText(
            text = stringResource(R.string.widget_configuration_empty),
            modifier = Modifier.padding(dimensionResource(R.dimen.content_padding)),
            style = TetTheme.typography.body,
            color = TetTheme.colors.palette.neutral,
        )
        // With weights 0.3 and 0.7 the free height is split 30 to 70; for 1000 px left over, 300
        // px go above the content and 700 px below.
        Spacer(modifier = Modifier.weight(0.7f))
    }
}

@Preview
@Composable
private fun StopPlaceDepartureWidgetEmptyContentPreview() {
    TetTheme {
        StopPlaceDepartureWidgetEmptyContent()
    }
}
