/*
 * Shows a full-width loading screen on the theme's screen background. It has an animated progress
 * indicator, a title and a description, stacked and centred. The children's separate accessibility
 * nodes are replaced by one content description made from the same title and description strings.
 * A preview renders the screen inside TetTheme.
 */
package no.calvadex.app.feature.travel.drt.travellers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

@Composable
internal fun DemandResponseTransportLoadingScreen() {
    // Both strings are resolved once here, so the visible texts and the merged accessibility
    // description always show the same values.
    val loadingTitle = stringResource(AppResources.StringIds.loadingTitle)
    val loadingDescription = stringResource(AppResources.StringIds.loadingDescription)

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(color = TetTheme.colors.background.screen)
                .clearAndSetSemantics {
                    // clearAndSetSemantics removes the semantics of the indicator and both texts,
                    // so a screen reader announces this one combined description instead of each
                    // child on its own.
                    setLoadingDescription(
                        title = loadingTitle,
                        description = loadingDescription,
                    )
                },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
        ) {
            AnimatedProgressIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            // The gap under the indicator is a fixed 40dp. The gap between title and description
            // uses the loadingSpacing dimension, which is also the texts' horizontal padding.
            Spacer(modifier = Modifier.height(40.dp))
            TetText(
                text = loadingTitle,
                modifier =
                    Modifier.align(Alignment.CenterHorizontally)
                        .padding(
                            horizontal = dimensionResource(AppResources.ResourceIdsF.loadingSpacing),
                        ),
                style = TetTheme.typography.title,
            )
            Spacer(
                modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.loadingSpacing)),
            )
            TetText(
                text = loadingDescription,
                modifier =
                    Modifier.align(Alignment.CenterHorizontally)
                        .padding(
                            horizontal = dimensionResource(AppResources.ResourceIdsF.loadingSpacing),
                        ),
            )
        }
    }
}

/**
 * Joins the two strings into one sentence pair, so a title "Loading" and a description "Please
 * wait" give "Loading. Please wait.".
 */
private fun SemanticsPropertyReceiver.setLoadingDescription(
    title: String,
    description: String,
) {
    contentDescription = "$title. $description."
}

@ThemePreviews
@Composable
private fun DemandResponseTransportLoadingScreenPreview() {
    // The screen reads TetTheme colors and typography, so the preview has to wrap it in TetTheme.
    TetTheme(content = { DemandResponseTransportLoadingScreen() })
}
