/*
 * Draws or clears the walking-route overlay between the user and a selected map item, acting as
 * the binding for the Walking layer type. bind renders from the route given at construction.
 * showRoute redraws later from a new route, using the style and context held in the mutable
 * fields. Both hand the drawing to MapboxDistanceToSelectedMarkerFactory.
 */
package no.calvadex.app.component.map2.selected

import android.content.Context
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxDistanceToSelectedMarkerFactory
import travel.model.MapTrip

class WalkingRouteLayer(
    private val route: MapTrip?,
) : MapBinding {
    override val bindingTarget: LayerType
        get() = LayerType.Walking
    override val layerIds: List<String>
        get() = listOf("DISTANCE_TO_VEHICLE_")
    override val sourceIds: List<String>
        get() = listOf("DISTANCE_TO_VEHICLE_POLYLINE_SOURCE_ID", "DISTANCE_TO_VEHICLE_BUBBLE_SOURCE_ID")
    /**
     * While this is null, showRoute returns without drawing anything.
     */
    override var style: Style? = null
    override var context: Context? = null

    override fun unbind(style: Style) {
        super.unbind(style)
    }

    override fun bind(
        style: Style,
        context: Context,
    ) {
        super.bind(style, context)

        // A null route yields a null item, which the else branch passes on, so the factory gets no
        // route to draw.
        val mapItem = route?.let { MapItem.RouteToSelectedMarker(it.legs, it.duration, route.distance) }

        when {
            mapItem != null -> {
                MapboxDistanceToSelectedMarkerFactory.updateDistanceOverlay(
                    context = context,
                    style = style,
                    mapItem = mapItem,
                )
            }

            else -> {
                MapboxDistanceToSelectedMarkerFactory.updateDistanceOverlay(
                    context = context,
                    style = style,
                    mapItem = null,
                )
            }
        }
    }

    fun showRoute(route: MapTrip?) {
        val style = style ?: return

        // Clearing needs only the style, so a null route can clear the overlay even while context
        // is still null.
        if (route == null) {
            MapboxDistanceToSelectedMarkerFactory.clearDistanceOverlay(style)
            return
        }

        // Rendering needs both fields; without a context a non-null route is silently skipped.
        val context = context ?: return

        MapboxDistanceToSelectedMarkerFactory.renderMapItem(
            context = context,
            style = style,
            mapItem = MapItem.RouteToSelectedMarker(route.legs, route.duration, route.distance),
        )
    }
}
