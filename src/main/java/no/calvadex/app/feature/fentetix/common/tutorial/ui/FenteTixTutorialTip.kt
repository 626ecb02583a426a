/*
 * Lays out a tutorial tip as a title centered above a description, with both texts read from
 * string resources. A themed preview renders it with placeholder strings.
 */
package no.calvadex.app.feature.fentetix.common.tutorial.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

/**
 * Callers pass resource ids rather than text. The given modifier gets fillMaxWidth appended, so
 * horizontal centering uses the full available width.
 */
@Composable
internal fun FenteTixTutorialTip(
    modifier: Modifier = Modifier,
    @StringRes titleId: Int,
    @StringRes descriptionId: Int,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TetText(text = stringResource(titleId), style = TetTheme.typography.title)
        // The gap between title and description comes from the mlarge dimension resource.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.mlarge)))
        // No style is given here, so the description uses TetText's default, unlike the title.
        TetText(text = stringResource(descriptionId))
    }
}

@ThemePreviews
@Composable
private fun FenteTixTutorialTipPreview() {
    TetTheme {
        // The preview uses the same placeholder string for both fields, inside TetTheme so the
        // title typography can resolve.
        FenteTixTutorialTip(
            titleId = R.string.dummy,
            descriptionId = R.string.dummy,
        )
    }
}
