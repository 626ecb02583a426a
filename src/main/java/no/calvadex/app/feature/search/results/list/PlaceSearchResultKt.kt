/*
 * Draws one tappable search-result row with a title above a secondary description, plus an
 * optional icon at the end. It also supplies previews for four kinds of place. PlaceSearchResult
 * first applies the caller's modifier, then horizontal padding, background, click handling and
 * semantics. Because padding comes first, the padded margin lies outside both the background and
 * the click area. The previews differ only in text, and all pass a null icon.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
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
import preview.PreviewMarker

/**
 * icon is a drawable resource id, or null for no image. contentDescription becomes the only text
 * that accessibility services get for the whole row.
 */
@Composable
fun PlaceSearchResult(
    modifier: Modifier,
    title: String,
    description: String,
    icon: Int?,
    contentDescription: String,
    onClick: () -> Unit,
) {
    Column(
        modifier =
            modifier
                .padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
                .background(color = TetTheme.colors.neutrals.background)
                .clickable(onClick = onClick)
                .clearAndSetSemantics {
                    // clearAndSetSemantics discards the semantics of the texts inside, so this
                    // single string must carry both title and description itself. For example, the
                    // address preview passes "Eksempelveien 1, Oslo".
                    this.contentDescription = contentDescription
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left after the spacer and icon. This
            // pushes the icon to the end edge, and long text wraps instead of overlapping it.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TetText(text = title)
                TetText(
                    text = description,
                    color = TetTheme.colors.neutrals.textSecondary,
                    style = TetTheme.typography.bodySmall,
                )
            }
            // The spacer is placed even when icon is null, so the text always stops item_spacing
            // short of the row's end.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.item_spacing)))
            if (icon != null) {
                // A null description is enough here, because the parent's clearAndSetSemantics
                // already hides the image's semantics from accessibility services.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Two previews use PreviewMarker and two use Preview with a background. Each wraps the row in
 * TetTheme so that the colors and typography read by PlaceSearchResult come from that theme.
 */
@PreviewMarker
@Composable
private fun AddressPlaceSearchResultPreview() {
    TetTheme {
        PlaceSearchResult(
            modifier = Modifier,
            title = "Eksempelveien 1",
            description = "Oslo",
            icon = null,
            contentDescription = "Eksempelveien 1, Oslo",
            onClick = {},
        )
    }
}

/**
 * In the zone preview the content description is the title alone, without the description "Sone",
 * unlike the other three previews.
 */
@Preview(showBackground = true)
@Composable
private fun ZonePlaceSearchResultPreview() {
    TetTheme {
        PlaceSearchResult(
            modifier = Modifier,
            title = "Sone 1",
            description = "Sone",
            icon = null,
            contentDescription = "Sone 1",
            onClick = {},
        )
    }
}

@PreviewMarker
@Composable
private fun POIPlaceSearchResultPreview() {
    TetTheme {
        PlaceSearchResult(
            modifier = Modifier,
            title = "Operahuset",
            description = "Oslo",
            icon = null,
            contentDescription = "Operahuset, Oslo",
            onClick = {},
        )
    }
}

/**
 * The last-trip preview looks the same as the others, since every preview passes icon = null and
 * the row draws no image.
 */
@Preview(showBackground = true)
@Composable
private fun LastTripPlaceSearchResultPreview() {
    TetTheme {
        PlaceSearchResult(
            modifier = Modifier,
            title = "Jernbanetorget",
            description = "Oslo",
            icon = null,
            contentDescription = "Jernbanetorget, Oslo",
            onClick = {},
        )
    }
}
