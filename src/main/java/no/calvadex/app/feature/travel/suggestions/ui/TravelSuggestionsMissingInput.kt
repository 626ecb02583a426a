/*
 * Renders a centred empty-state placeholder: an illustration from the missing_input icon above a
 * message supplied by the caller. The column fills the available width and starts section_spacing
 * below the top. The same spacing separates the image from the text.
 */
package no.calvadex.app.feature.travel.suggestions.ui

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

@Composable
fun TravelSuggestionsMissingInput(
    text: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(AppResources.Dimens.section_spacing)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative, so
        // only the text below is announced.
        Image(
            painter = painterResource(AppResources.Icons.missing_input),
            contentDescription = null
        )

        Spacer(Modifier.height(dimensionResource(AppResources.Dimens.section_spacing)))
        // Horizontal padding keeps long messages away from the screen edges, and centre alignment
        // applies to every line, including lines split by a newline.
        TetText(
            text = text,
            modifier = Modifier.padding(horizontal = dimensionResource(AppResources.Dimens.horizontal_padding)),
            textAlign = TextAlign.Center
        )
    }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun TravelSuggestionsMissingInputPreview() {
    TetTheme {
        // The preview message contains an explicit newline to show how text on two lines is
        // centred.
        TravelSuggestionsMissingInput(
            text = "No route suggestions available.\nPlease update your travel parameters or try again later."
        )
    }
}
