/*
 * Draws a transport line badge with Glance. A rounded, padded row in a background colour chosen by
 * the caller holds the transport mode icon and the line's public code. Both are tinted with the
 * palette's onBadge colour. Of the TransportModeDetails passed in, only transportMode is read, and
 * getModeIconRes maps it to the icon resource.
 */
package no.calvadex.app.widget.linefavourite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.unit.ColorProvider
import glance.TetGlanceColors
import glance.TetGlanceDefaults
import glance.TetGlanceText
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.getModeIconRes
import travel.model.TransportModeDetails

@Composable
fun WidgetTransportBadge(
    backgroundColor: Color,
    transportModeDetails: TransportModeDetails,
    publicCode: String
) {
    // Unlike WidgetTag, the background colour comes from the caller and not from the palette. The
    // padding and badge corner radius are dimension resources.
    Row(
        modifier = GlanceModifier
            .padding(
                horizontal = TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.spacing_medium),
                vertical = TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.spacing_small)
            )
            .background(backgroundColor)
            .cornerRadius(TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.badge_corner_radius)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val icon = ImageProvider(transportModeDetails.transportMode.getModeIconRes())
        // A null contentDescription marks the icon as decorative, since the public code beside it
        // already shows the line as text.
        Image(
            provider = icon,
            contentDescription = null,
            modifier = GlanceModifier,
            colorFilter = ColorFilter.tint(ColorProvider(TetGlanceColors.colors.palette.onBadge))
        )
        // The small spacer separates the icon from the public code, matching the spacing used
        // inside the badge padding.
        Spacer(modifier = GlanceModifier.width(TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.spacing_small)))
        // The code is 14sp bold, larger and heavier than the 12sp tag text, so the line number
        // stands out within the badge.
        TetGlanceText(
            text = publicCode,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = ColorProvider(TetGlanceColors.colors.palette.onBadge),
        )
    }
}
