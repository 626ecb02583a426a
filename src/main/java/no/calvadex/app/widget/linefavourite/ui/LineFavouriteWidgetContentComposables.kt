/*
 * Holds two composable lambdas for the line favourite widget. The first is a list header item made
 * only of vertical spacing. The second is a preview that renders LineFavouriteWidgetContent with
 * fixed sample data and empty actions. Each lambda calls a private composable in the same object,
 * so callers see only the lambdas.
 */
package no.calvadex.app.widget.linefavourite.ui

import androidx.glance.action.action
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import glance.TetGlanceDefaults
import java.time.LocalDateTime
import no.calvadex.app.AppResources
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.lib.data.favourites.LineFavourite
import travel.model.LegDetails
import travel.TransportMode
import travel.model.TransportModeDetails

internal object LineFavouriteWidgetContentComposables {

    val lazyItemContent: @Composable LazyItemScope.() -> Unit = {
        WidgetHeaderItem()
    }

    val previewContent: @Composable () -> Unit = {
        LineFavouriteWidgetPreview()
    }

    @Composable
    private fun LazyItemScope.WidgetHeaderItem() {
        // The gap's height comes from the widgetListSpacing dimension resource, so changing that
        // resource changes the space at the top of the list.
        Spacer(
            modifier = GlanceModifier.height(
                TetGlanceDefaults.glanceDimensionResource(AppResources.ResourceIdsF.widgetListSpacing),
            ),
        )
    }

    @Composable
    private fun LineFavouriteWidgetPreview() {
        // This reads the clock on every render, so the preview's timestamp differs each time it is
        // drawn.
        val startTime = LocalDateTime.now()
        val transportMode = TransportMode.Tram
        // The sample is a single tram favourite with shortName 4 and hasNoDepartures set to true.
        // Empty strings fill the id, publicCode and stop place fields.
        val favourites = listOf(
            LineFavourite(
                legDetails = LegDetails(
                    id = "",
                    name = "Jernbanetorget",
                    color = TransportModePreviewColor.composePreviewColor(transportMode),
                    textColor = TransportModePreviewColor.composeTextPreviewColor(),
                    shortName = "4",
                    publicCode = "",
                    TransportModeDetails(
                        transportMode = transportMode,
                        color = TransportModePreviewColor.composePreviewColor(transportMode),
                        textColor = TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                ),
                stopPlaceId = "",
                stopPlaceName = "",
                hasNoDepartures = true,
            ),
        )

        // Both actions are empty, so tapping refresh or a favourite in the preview does nothing.
        LineFavouriteWidgetContent(
            "Manglerud",
            startTime,
            favourites,
            onRefresh = action {},
            onOpenFavourite = action {},
        )
    }
}
