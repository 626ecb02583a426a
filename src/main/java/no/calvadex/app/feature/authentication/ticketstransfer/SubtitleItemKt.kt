/*
 * Shows one line of subtle-coloured text in a padded row, and a loading placeholder of two
 * animated bars. The placeholder uses the same U2 horizontal and V2 vertical padding, so both
 * versions sit at the same inset. A preview renders the text inside TetTheme.
 */
@file:JvmName("SubtitleItemKt")

package no.calvadex.app.feature.authentication.ticketstransfer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.text.TetText

@Composable
fun SubtitleItem() {
    // The padding values come from dimension resources, so they follow any resource qualifiers
    // instead of fixed dp values.
    Row(
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.U2),
            vertical = dimensionResource(R.dimen.V2),
        ),
    ) {
        TetText(
            text = stringResource(R.string.Dm),
            color = TetTheme.colors.text.subtle,
        )
    }
}

@Preview
@Composable
private fun SubtitleItemPreview() {
    // Wrapping the preview in TetTheme gives it the design-system theme that the text colour is
    // read from.
    TetTheme {
        SubtitleItem()
    }
}

// Placeholder for the subtitle while loading
@Composable
fun SubtitleItemSkeleton() {
    Column(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.U2),
                vertical = dimensionResource(R.dimen.V2),
            )
            .fillMaxWidth(),
    ) {
        // The first bar spans the column's full width, which is already reduced by the padding.
        AnimatedSkeleton(Modifier.fillMaxWidth())
        // The V2 gap matches the vertical padding, keeping the spacing inside the placeholder even
        // with its edges.
        Spacer(Modifier.height(dimensionResource(R.dimen.V2)))
        // This bar spans half the width, for example 150 px of a 300 px column.
        AnimatedSkeleton(Modifier.fillMaxWidth(0.5f))
    }
}
