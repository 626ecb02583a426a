/*
 * Renders the zones as a grid of equal-width buttons in a flow row, and marks the selected zone
 * with an icon. The number of columns depends on screen orientation and font scale. Weighted
 * spacers fill the last row. The caller owns the selection and is only told of taps through the
 * callback.
 */
package no.calvadex.app.feature.tickettab.purchase.zone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import kotlin.math.ceil
import no.calvadex.app.AppResources
import no.calvadex.app.compose.common.isLandscape
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.SecondaryButton

@Composable
fun ZonesQuickSelection(
    zones: List<ZoneV2>,
    selectedZone: ZoneV2?,
    onZoneSelected: (ZoneV2) -> Unit,
    modifier: Modifier = Modifier,
) {
    val fontScale = LocalDensity.current.fontScale
    // Landscape uses 6 columns, or 4 when the font scale is at least 2; portrait uses 3, or 2.
    val columnCount =
        if (isLandscape()) {
            if (fontScale >= 2f) 4 else 6
        } else {
            if (fontScale >= 2f) 2 else 3
        }
    val spaceBetween = dimensionResource(AppResources.dimen.zone_quick_selection_spacing)
    val remainingSlots = zones.size % columnCount
    // Spacers fill the last row so every button keeps the same width.
    val missingSpacers =
        if (remainingSlots != 0) {
            // With 11 zones and 3 columns the remainder is 2, so one spacer is added; an exact
            // multiple adds none.
            columnCount - remainingSlots
        } else {
            0
        }

    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(spaceBetween),
        modifier =
            modifier
                .fillMaxWidth()
                .semantics {
                    // The row count rounds up, so 11 zones in 3 columns report 4 rows, counting
                    // the partial last row.
                    collectionInfo =
                        CollectionInfo(
                            rowCount = ceil(zones.size / columnCount.toDouble()).toInt(),
                            columnCount = columnCount,
                        )
                },
        maxItemsInEachRow = columnCount,
    ) {
        zones.forEach { zone ->
            val isSelected = zone.id == selectedZone?.id
            // The content description uses the hyphenated name, so "2V" is given as "2-V".
            SecondaryButton(
                text = stringResource(id = AppResources.string.zone_button_text, zone.name),
                onClick = { onZoneSelected(zone) },
                modifier = Modifier.weight(1f),
                iconRes = if (isSelected) AppResources.drawable.ic_zone_selected else null,
                size = ButtonEnums.ButtonSize.SMALL,
                contentDescription = stringResource(id = AppResources.string.zone_button_text, zone.name.hyphenateChars()),
            )
        }
        // Spacers take the same weight as the buttons, so each fills exactly one cell's width.
        repeat(missingSpacers) { Spacer(modifier = Modifier.then(Modifier.weight(1f))) }
    }
}

@Preview
@Composable
private fun ZonesQuickSelectionPreview() {
    val zones = listOf("1", "2V", "2Ø", "2S", "3V", "3Ø", "3S", "4N", "4Ø", "4S", "4V").map { ZoneV2(it, it) }
    TetTheme {
        ZonesQuickSelection(
            zones = zones,
            selectedZone = null,
            onZoneSelected = {},
            modifier = Modifier.background(colorResource(AppResources.color.preview_background)).wrapContentSize(),
        )
    }
}

/**
 * Joins every character with a hyphen: "4Ø" becomes "4-Ø", and an empty string stays empty.
 */
fun String.hyphenateChars(): String = toList().joinToString("-")
