/*
 * Renders a row of tappable cards for nearby places, one card per chip item, under a heading that
 * shows only when there are items. NearbyHorizontalList hands the cards to TetSubcomposeRow at a
 * fixed 190 dp width. Each card shows the place name, the distance text and one small badge per
 * transport-mode entry, colored from that entry's own colors. A tap passes the whole item back
 * through onClick. The preview at the end renders the list with no items inside TetTheme.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.feature.search.results.list.SearchResultListItem.NearbyResultHorizontalListItemChip as NearbyHorizontalListItemChip
import no.calvadex.app.feature.peltalin.myspace.items.composable.MinHeightBox
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.row.TetSubcomposeRow
import no.renbeto.ds.view.text.TetLabel
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.TripSize

/**
 * This draws only from its arguments and keeps no state of its own, so the caller owns the list
 * and decides what a tap does.
 */
@Composable
fun NearbyHorizontalList(
    items: List<NearbyHorizontalListItemChip>,
    onClick: (NearbyHorizontalListItemChip) -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // An empty list skips the heading, but the row below is still composed, just with no
        // cards.
        if (items.isNotEmpty()) {
            TetLabel(
                text = stringResource(AppResources.StringIds.in_nearby_title),
            )
        }
        // One dimension resource sets both the outer padding and the gap between cards, so
        // changing it moves both together.
        TetSubcomposeRow(
            modifier = Modifier,
            padding = dimensionResource(AppResources.ResourceIdsF.nearby_row_spacing),
            spacing = dimensionResource(AppResources.ResourceIdsF.nearby_row_spacing),
            width = 190.dp,
            content = {
                items.forEach { item ->
                    MinHeightBox(
                        minHeight = 102f,
                    ) {
                        // fillMaxHeight lets the card stretch to the height its box gives it,
                        // rather than sizing to its own text only.
                        TetCard(
                            modifier =
                                Modifier
                                    .width(190.dp)
                                    .fillMaxHeight(),
                            onClick = {
                                onClick(item)
                            },
                            content = {
                                Column(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .semantics {
                                                contentDescription = item.contentDescription
                                            },
                                ) {
                                    // The title comes from the place nested in the nearby entry.
                                    // The distance line below is already formatted with its unit
                                    // by the item, so nothing is formatted here.
                                    TetText(
                                        text = item.nearbyPlace.place.name,
                                        color = TetTheme.colors.text.primary,
                                        style = TetTheme.typography.title,
                                    )
                                    Spacer(
                                        modifier =
                                            Modifier.height(
                                                dimensionResource(AppResources.ResourceIdsF.nearby_text_spacing),
                                            ),
                                    )

                                    TetText(
                                        text = item.distanceFromCurrentLocationWithUnit,
                                        color = TetTheme.colors.text.secondary,
                                        style = TetTheme.typography.subtitle,
                                    )
                                    // This is a fixed 6 dp gap before the badges, unlike the
                                    // resource-based gap between the name and the distance.
                                    Spacer(modifier = Modifier.height(6.dp))
                                    Row(
                                        horizontalArrangement =
                                            Arrangement.spacedBy(
                                                dimensionResource(AppResources.ResourceIdsF.nearby_badge_spacing),
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // There is one badge per transport-mode entry, in list
                                        // order. An empty list leaves the badge row empty, with
                                        // the 6 dp spacer still above it.
                                        item.nearbyPlace.transportModesDetails.forEach { leg ->
                                            TransportBadge(
                                                badge =
                                                    PuckContent.Icon(
                                                        backgroundColor =
                                                            leg
                                                                .color
                                                                .toComposeColor(),
                                                        iconRes =
                                                            leg
                                                                .transportMode
                                                                .getModeIconRes(),
                                                        contentColor =
                                                            leg
                                                                .textColor
                                                                .toComposeColor(),
                                                        size = TripSize.SMALL,
                                                    ),
                                            )
                                        }
                                    }
                                }
                            },
                        )
                    }
                }
            },
        )
    }
}

@Composable
@Preview
private fun NearbyHorizontalListPreview() {
    // The theme wrapper is needed because the list reads TetTheme colors and typography. With an
    // empty list, no heading and no cards appear.
    TetTheme {
        NearbyHorizontalList(
            items = emptyList(),
            onClick = {},
            modifier = Modifier,
        )
    }
}
