/*
 * Shows a trip's additional-info items as a design-system list, plus a Norwegian-locale preview
 * fed by SearchResultItem.
 */
package no.calvadex.app.feature.travel.drt.trip.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import annotations.PreviewOnly
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList

/**
 * Passes items and modifier unchanged to TetList.
 */
@Composable
fun DemandResponsiveTripAdditionalInfoCard(
    items: List<ListItem>,
    modifier: Modifier = Modifier,
) {
    TetList(
        items = items,
        modifier = modifier,
    )
}

/**
 * PreviewParameter renders one preview for each list that SearchResultItem provides.
 */
@PreviewOnly
@Preview(showBackground = true, locale = "nb")
@Composable
private fun DemandResponsiveTripAdditionalInfoCardOfferPreview(
    @PreviewParameter(SearchResultItem::class) items: List<ListItem>,
) {
    // TetTheme supplies the design-system theme for the preview.
    TetTheme {
        DemandResponsiveTripAdditionalInfoCard(items = items)
    }
}
