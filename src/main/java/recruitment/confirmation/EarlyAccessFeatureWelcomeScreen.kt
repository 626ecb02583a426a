/*
 * Shows a stateless welcome screen with a decorative illustration, a centered heading and a
 * description that embeds the caller's title, plus a full-width button pinned to the bottom. The
 * caller supplies the text and decides what going back does through the callback.
 */
package recruitment.confirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import no.renbeto.ds.view.text.TetText

@Preview(name = "Default", group = "NormalFont", showBackground = true)
@Preview(name = "Default", group = "BigFont", fontScale = 2.0f, showBackground = true)
@Composable
private fun DefaultPreview() {
    TetTheme {
    }
}

@Composable
fun EarlyAccessFeatureWelcomeScreen(
    title: String,
    onNavigateBack: () -> Unit
) {
    // The Box lets the column sit at the top while the button is aligned to the bottom on its own.
    // Both the screen padding and the navigation-bar inset apply to the children.
    Box(
        modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.screen_padding)).navigationBarsPadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null content description marks the image as decorative, so accessibility services
            // skip it.
            Image(
                modifier = Modifier.size(120.dp),
                painter = painterResource(R.drawable.welcome_illustration),
                contentDescription = null,
            )
            TetText(
                text = stringResource(R.string.early_access_welcome_heading),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.heading_padding_top), bottom = dimensionResource(R.dimen.heading_padding_bottom)),
                style = TetTheme.typography.heading,
                textAlign = TextAlign.Center,
            )
            TetText(
                text = stringResource(R.string.early_access_welcome_description, title),
                textAlign = TextAlign.Center,
            )
        }
        // The button is declared after the Column, so it draws on top of the column wherever they
        // overlap. Its bottom alignment works only because its parent is a Box.
        PrimaryButton(
            text = stringResource(R.string.navigate_back_button),
            onClick = onNavigateBack,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
        )
    }
}
