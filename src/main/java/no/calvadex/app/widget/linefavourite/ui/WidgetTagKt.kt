/*
 * Draws a small label chip with Glance. A padded row with the palette's tag background and the tag
 * corner radius holds one line of 12sp text in the onAccent colour. The preview renders it with a
 * sample label.
 */
package no.calvadex.app.widget.linefavourite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.unit.ColorProvider
import glance.TetGlanceColors
import glance.TetGlanceDefaults
import glance.TetGlanceText
import no.calvadex.app.AppResources

@Composable
fun WidgetTag(label: String) {
    // The padding and corner radius are read from dimension resources through TetGlanceDefaults,
    // so the chip's size follows those resource values rather than fixed dp numbers.
    Row(
        modifier = GlanceModifier
            .padding(
                horizontal = TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.spacing_medium),
                vertical = TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.spacing_small)
            )
            .background(TetGlanceColors.colors.palette.tagBackground)
            .cornerRadius(TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.tag_corner_radius)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TetGlanceText(
            text = label,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = ColorProvider(TetGlanceColors.colors.palette.onAccent)
        )
    }
}

@Preview
@Composable
private fun WidgetTagPreview() {
    WidgetTag("Gammel widget")
}
