/*
 * Both public lists hand their items to one generic ChipRow, using each item's text as the label
 * and passing the click callback through. ChipRow draws a horizontally scrolling row of tappable
 * texts, spaced and padded by item_spacing.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.view.text.TetText

/** The favourites as a row of chips; a tap selects that favourite. */
@Composable
fun FavouritesHorizontalList(
    items: List<SearchResultListItem.FavouriteResultHorizontalListItemChip>,
    onClick: (SearchResultListItem.FavouriteResultHorizontalListItemChip) -> Unit,
    modifier: Modifier = Modifier,
) = ChipRow(items, { it.text }, onClick, modifier)

/** Zones as a row of chips. */
@Composable
fun ZonesHorizontalList(
    items: List<SearchResultListItem.HorizontalZonesResultListItemChip>,
    onClick: (SearchResultListItem.HorizontalZonesResultListItemChip) -> Unit,
    modifier: Modifier = Modifier,
) = ChipRow(items, { it.text }, onClick, modifier)

/**
 * Generic over the item type, so both chip kinds share one layout; label picks the text, and
 * onClick receives the tapped item itself.
 */
@Composable
private fun <T> ChipRow(items: List<T>, label: (T) -> String, onClick: (T) -> Unit, modifier: Modifier) {
    // The remembered scroll state keeps the scroll position across recompositions; the caller's
    // modifier comes before the scrolling.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
    ) {
        // Each item becomes one text; clickable is applied before padding, so the padded area
        // around the text also responds to taps.
        items.forEach { item ->
            TetText(
                text = label(item),
                modifier = Modifier
                    .clickable { onClick(item) }
                    .padding(dimensionResource(R.dimen.item_spacing)),
            )
        }
    }
}
