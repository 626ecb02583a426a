/*
 * Renders a vertical grid of small transport-mode badges, with at most two per row.
 * TransportModeGrid hands its list to pairTransportModes, which sorts the entries by each mode's
 * sortOrder and groups them into rows. Each row becomes a Row of one or two TransportBadge icons,
 * coloured from the entry's own icon and background colours. The gaps between rows and between
 * badges use the same dimension resource, so changing that resource changes both.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.toComposeColor
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.TripSize
import travel.TransportMode
import travel.model.TransportModeDetails

@Composable
internal fun TransportModeGrid(
    modifier: Modifier = Modifier,
    transportModes: List<TransportModeDetails>,
) {
    Column(
        modifier = modifier,
    ) {
        // An empty list yields no rows, so the Column draws nothing.
        transportModes
            .pairTransportModes()
            .forEachIndexed { itemIndex, (firstMode, secondMode) ->
                if (itemIndex != 0) {
                    // This spacer is added only before rows after the first, so the gap sits
                    // between rows and never above the top one.
                    Spacer(
                        modifier = Modifier.height(dimensionResource(AppResources.DimenIds.transportModeGridSpacing)),
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TransportBadge(
                        transportTileContent =
                            PuckContent.Icon(
                                iconTint = firstMode.iconColor.toComposeColor(),
                                iconRes = getModeIconRes(firstMode.mode),
                                backgroundTint = firstMode.backgroundColor.toComposeColor(),
                                size = TripSize.SMALL,
                            ),
                    )

                    // This horizontal gap is placed even when the row has no second badge, so a
                    // single badge still has trailing space.
                    Spacer(
                        modifier = Modifier.width(dimensionResource(AppResources.DimenIds.transportModeGridSpacing)),
                    )

                    // Only the lone leading row from an odd-sized list has a null second entry.
                    secondMode?.also {
                        TransportBadge(
                            transportTileContent =
                                PuckContent.Icon(
                                    iconTint = it.iconColor.toComposeColor(),
                                    iconRes = getModeIconRes(it.mode),
                                    backgroundTint = it.backgroundColor.toComposeColor(),
                                    size = TripSize.SMALL,
                                ),
                        )
                    }
                }
            }
    }
}

/**
 * Formats the source/input list of transport modes into a list of pairs of transport modes.
 */
private fun List<TransportModeDetails>.pairTransportModes(): List<TransportModeGridItem> {
    // Sorting happens before pairing, so which mode ends up alone depends on sortOrder, not on
    // input order.
    val sortedList = sortedBy { it.mode.sortOrder }
    val result = ArrayList<TransportModeGridItem?>(sortedList.size)
    var carry: TransportModeDetails? = null

    // size and sortedList.size are equal, so the parity of the input decides whether a lone row is
    // needed.
    var unevenNumberOfModes = size % 2 == 1

    // Worked example: five modes sorted as A, B, C, D, E give the rows [A], [B, C], [D, E], and
    // four modes give [A, B], [C, D]. After the lone first item an even count remains, so carry is
    // always consumed and no mode is dropped.
    sortedList.forEach { transportMode ->
        if (unevenNumberOfModes) {
            // To ensure the grid logic per now only support even items, add the first (odd item) as a single (alone)
            // item and then continue pairing the rest of the modes
            result.add(TransportModeGridItem(first = transportMode, second = null))
            // The flag is cleared so that only the first sorted item is placed alone.
            unevenNumberOfModes = false
        } else if (carry != null) {
            result.add(TransportModeGridItem(first = carry, second = transportMode))
            carry = null
        } else {
            carry = transportMode
            // The null placeholder fills one slot per visited item, and filterNotNull removes it
            // again below.
            result.add(null)
        }
    }

    return result.filterNotNull()
}

/**
 * Previews the grid in light and dark themes with four modes, which gives two full rows.
 */
@PreviewLightDark
@Composable
private fun NearbyStopsIconPreview() {
    TetTheme {
        TransportModeGrid(
            transportModes =
                listOf(
                    TransportModeDetails(
                        mode = TransportMode.Subway,
                        nearbyStops = emptyList(),
                    ),
                    TransportModeDetails(
                        mode = TransportMode.Bike,
                        nearbyStops = emptyList(),
                    ),
                    TransportModeDetails(
                        mode = TransportMode.Foot,
                        nearbyStops = emptyList(),
                    ),
                    TransportModeDetails(
                        mode = TransportMode.Bus,
                        nearbyStops = emptyList(),
                    ),
                ),
        )
    }
}
