/*
 * Draws a full-screen empty state: a centred, scrollable column holding an illustration, a heading
 * and a description, with a full-width close button below it. The inner column gets its height
 * from weight, so it takes whatever space the button leaves, and its content scrolls there rather
 * than pushing the button off screen. The button does nothing itself beyond calling the onClose
 * callback the caller supplies.
 */
package nopicture

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

@Composable
fun NoPreviousPictureContent(onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Weight comes before verticalScroll, so the scroll viewport is sized to the leftover
        // height rather than to the content; padding applies inside the full width.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.content_padding))
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(dimensionResource(R.dimen.top_spacing)))
            // A null contentDescription marks the image as decorative for accessibility;
            // ContentScale.Fit shrinks it to fit the 120dp band without cropping.
            Image(
                painter = painterResource(R.drawable.no_previous_picture),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.section_spacing)))
            // Only the heading is centred explicitly; the description keeps TetText's default
            // alignment.
            TetText(
                text = stringResource(R.string.no_previous_picture_title),
                style = TetTheme.typography.heading,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.text_spacing)))
            TetText(text = stringResource(R.string.no_previous_picture_description))
            Spacer(Modifier.weight(1f))
        }
        PrimaryButton(
            text = stringResource(R.string.close),
            onClick = onClose,
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.section_spacing)),
        )
    }
}

/**
 * A no-op close lambda lets the layout render in the preview without a host.
 */
@Preview
@Composable
private fun NoPreviousPictureContentPreview() {
    NoPreviousPictureContent { }
}
