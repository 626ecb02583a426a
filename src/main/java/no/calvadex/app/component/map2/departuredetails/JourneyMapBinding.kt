/*
 * Draws a journey into a Mapbox style through MapboxJourneyFactory, using the style and context
 * that a host sets on this binding. Both methods do nothing while style is null.
 */
package no.calvadex.app.component.map2.departuredetails

import android.content.Context
import com.mapbox.maps.Style
import glance.TetGlanceTheme
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxJourneyFactory

class JourneyMapBinding(
    val resourceProvider: ResourceProvider,
) : MapBinding {
    override var style: Style? = null
    override var context: Context? = null

    override val bindingTarget: LayerType
        get() = LayerType.Journey

    /**
     * Each read builds a new list. These ids are what the binding reports for its layer and
     * sources.
     */
    override val layerIds: List<String>
        get() = listOf(
            "JOURNEY",
        )
    override val sourceIds: List<String>
        get() = listOf(
            "JOURNEY_POLYLINE_SOURCE_ID",
            "JOURNEY_ITINERARY_STOPS_SOURCE_ID",
            "JOURNEY_ITINERARY_STOPS_ZOOM_SOURCE_ID",
            "JOURNEY_SELECTED_STOP_SOURCE_ID",
        )

    /**
     * Clearing hands only the style to addJourneySource, with no journey. Nothing happens before a
     * style is set.
     */
    fun clearJourney() {
        style?.let { style ->
            MapboxJourneyFactory.addJourneySource(style = style)
        }
    }

    fun updateJourney(journey: MapItem.JourneyMapItem) {
        style?.let { style ->
            MapboxJourneyFactory.updateJourney(
                resourceProvider = resourceProvider,
                style = style,
                journey = journey,
                isNightMode = context?.let { context ->
                    TetGlanceTheme.isDarkMode(context)
                } ?: false,
            )
        }
    }
}
