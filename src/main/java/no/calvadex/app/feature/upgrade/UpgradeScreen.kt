/*
 * Lays out the upgrade prompt as one column: a heading, two paragraphs of text, and then a
 * full-width button that calls the caller's onClick. The screen holds no state, so the caller
 * alone decides what the button does. Padding first clears the system bars, and the large inner
 * margin is added inside that.
 */
package no.calvadex.app.feature.upgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

@Composable
fun UpgradeScreen(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(all = dimensionResource(id = R.dimen.spaceLarge)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two weight(1f) spacers split the leftover height equally. That centres the text
        // block between the top edge and the button, and pushes the button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        TetText(
            text = stringResource(id = R.string.upgrade_heading),
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.spaceMedium)),
            style = TetTheme.typography.bodyLarge,
            textAlign = TextAlign.Start
        )

        TetText(
            text = stringResource(id = R.string.upgrade_update_needed_description),
            modifier = Modifier.fillMaxWidth(),
            style = TetTheme.typography.bodyMedium,
            textAlign = TextAlign.Start
        )

        TetText(
            text = stringResource(id = R.string.upgrade_how_to_update),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.spaceMedium)),
            style = TetTheme.typography.bodyMedium,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            text = stringResource(id = R.string.upgrade_button),
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 56.dp)
        )
    }
}

@Preview
@Composable
private fun UpgradeScreenPreview() {
    // The preview passes an empty lambda, so tapping the button in the preview does nothing.
    UpgradeScreen(
        onClick = {}
    )
}
