/*
 * Builds the body of a point-of-interest sheet in Compose: the selected item's description and a
 * directions button on top, then a horizontally scrolling row of cards for other points. The
 * selected item and the list come in as MapItem.POI values, and each card gets the unwrapped
 * PointOfInterest. Card taps send the point's id up through onPOIClick. onContentHeight receives
 * the measured pixel height of only the description-and-button block, so a caller can size the
 * sheet around it.
 */
package no.calvadex.app.feature.poi.sheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import location2.GeoPoint
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatDecimal
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.lib.data.poi.PointOfInterest
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText
import preview.ComponentPreview

/**
 * Shared sample data for both previews below; it has a non-null distance, so the distance line is
 * drawn.
 */
internal val samplePoi =
    PointOfInterest(
        id = "id",
        name = "poi name",
        description = "description",
        location = GeoPoint(latitude = 0.0, longitude = 0.0),
        distance = 3.4f,
    )
/**
 * The preview passes this same item as both the selection and the only list entry.
 */
internal val sampleSelectedPoi =
    MapItem.POI(selected = true, poi = samplePoi)

@ComponentPreview
@Composable
private fun POIInfoPreview() {
    TetTheme {
        // onContentHeight is left at its no-op default here.
        POIInfoSheetContent(
            selectedPOI = sampleSelectedPoi,
            otherPOI = listOf(sampleSelectedPoi),
            onPOIClick = {},
            onGetDirections = {},
        )
    }
}

@Composable
internal fun POIInfoSheetContent(
    selectedPOI: MapItem.POI,
    otherPOI: List<MapItem.POI>,
    onPOIClick: (String) -> Unit,
    onGetDirections: () -> Unit,
    onContentHeight: (Int) -> Unit = {},
) {
    // Horizontal inset is set on the inner column and as LazyRow contentPadding rather than here,
    // so the row's cards keep the inset while scrolling within the full width.
    Column(
        modifier =
            Modifier
                .wrapContentHeight()
                .padding(
                    bottom = dimensionResource(R.dimen.sheet_bottom_padding),
                    top = dimensionResource(R.dimen.content_spacing),
                ),
    ) {
        // Selected POI content
        Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_spacing))) {
            // Reports the measured height of the selected POI section
            Column(
                modifier =
                    Modifier
                        .onSizeChanged { size: IntSize ->
                            onContentHeight(size.height)
                        },
            ) {
                // This spacer sits inside the measured column, so its height is part of the value
                // sent to onContentHeight.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))

                // animateContentSize animates height changes when a description of another length
                // arrives, so onSizeChanged can report several intermediate heights in a row.
                TetText(
                    text = selectedPOI.poi.description,
                    modifier = Modifier.animateContentSize(),
                    style = TetTheme.typography.bodyMedium,
                    color = TetTheme.colors.text.body,
                )

                // The button's vertical padding is inside the measured block and is counted in the
                // reported height.
                PrimaryButton(
                    text = stringResource(R.string.get_directions),
                    modifier =
                        Modifier
                            .padding(vertical = dimensionResource(R.dimen.content_spacing))
                            .fillMaxWidth(),
                    onClick = onGetDirections,
                )
            }

            // The section title is outside the measured column and is not counted in
            // onContentHeight.
            TetText(
                text = stringResource(R.string.other_poi_title),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.section_title_bottom_padding)),
                style = TetTheme.typography.bodyMedium,
            )
        }

        // Other points of interest
        LazyRow(
            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.content_spacing)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
        ) {
            // Items have no key, so they are tracked by position. The list is not filtered, so it
            // can include the selected point, and an empty list leaves the title above an empty
            // row.
            items(otherPOI.map { it.poi }) { poi ->
                POIListItem(poi, onPOIClick)
            }
        }
    }
}

@Composable
fun POIListItem(
    poi: PointOfInterest,
    onClick: (String) -> Unit,
) {
    // Tapping anywhere on the card passes poi.id to onClick.
    TetCard(
        modifier = Modifier.clickable { onClick(poi.id) },
        contentPadding = PaddingValues(dimensionResource(R.dimen.card_padding)),
    ) {
        // Card width is 45% of the screen width in dp. For example, a 400 dp screen gives (400 *
        // 0.45).dp = 180 dp.
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        Column(
            modifier =
                Modifier
                    .width((screenWidth * 0.45).dp),
        ) {
            // The name is cut to one line so it stays within the fixed width.
            TetText(text = poi.name, style = TetTheme.typography.titleSmall, maxLines = 1)

            // A null distance draws no line at all.
            poi.distance?.let {
                TetText(
                    text = it.formatDecimal(),
                    style = TetTheme.typography.bodyMedium,
                    color = TetTheme.colors.text.body,
                )
            }

            // No click handler is passed here, so selection goes only through the card's clickable
            // modifier.
            CellAction(
                ItemStyle.Trailing.TrailingNavButton,
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top =
                                if (poi.distance == null) {
                                    // A null distance uses content_spacing as the top gap;
                                    // otherwise the gap is card_padding.
                                    dimensionResource(R.dimen.content_spacing)
                                } else {
                                    dimensionResource(R.dimen.card_padding)
                                },
                        ),
            )
        }
    }
}

@ComponentPreview
@Composable
private fun POIListItemPreview() {
    TetTheme {
        POIListItem(poi = samplePoi, onClick = {})
    }
}
