/*
 * Draws one favourite as a clickable row in a vertical list, with a 40 dp icon beside a title and
 * a dimmer subtitle. The caller's modifier comes first in the chain, then horizontal padding,
 * background, click handling and semantics. So the background and the touch area stay inside the
 * horizontal inset. Two previews show the same row with an address and with a stop label as the
 * subtitle.
 */
package no.calvadex.app.feature.search.results.list

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * A favourite shown as one row of a vertical result list.
 */
@Composable
fun FavouriteResultVertical(
    modifier: Modifier,
    title: String,
    subtitle: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
) {
    // The padding is applied before background and clickable, so the horizontal inset stays
    // outside the surface colour and the click area.
    Column(
        modifier =
            modifier
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(TetTheme.colors.palette.surface)
                .clickable(onClick = { onClick() })
                .clearAndSetSemantics {
                    // This replaces the semantics of every child with one label, so a screen
                    // reader announces the row as a single item, for example "Oslo S, Eksempelgata
                    // 1".
                    contentDescription = "$title, $subtitle"
                },
    ) {
        // The 12 dp vertical padding sits inside the clickable column, so it adds to the row's
        // touch height.
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no description of its own because the row's merged label already covers
            // it.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                TetText(text = title)
                // The subtitle uses the label style with only its colour swapped to the secondary
                // text colour.
                TetText(
                    text = subtitle,
                    style = TetTheme.typography.label.copy(color = TetTheme.colors.palette.textSecondary),
                )
            }
        }
    }
}

/**
 * This preview uses an address as the subtitle.
 */
@Preview
@Composable
private fun FavouriteResultVerticalPreview() {
    TetTheme {
        FavouriteResultVertical(
            modifier = Modifier,
            title = "Oslo S",
            subtitle = "Eksempelgata 1",
            iconRes = R.drawable.ic_my_position,
            onClick = {},
        )
    }
}

/**
 * This preview uses a stop label as the subtitle, to check the shorter text.
 */
@Preview
@Composable
private fun FavouriteResultVerticalStopPreview() {
    TetTheme {
        FavouriteResultVertical(
            modifier = Modifier,
            title = "Oslo S",
            subtitle = "Stoppested",
            iconRes = R.drawable.ic_my_position,
            onClick = {},
        )
    }
}
