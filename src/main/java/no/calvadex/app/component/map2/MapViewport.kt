package no.calvadex.app.component.map2

import com.mapbox.maps.CoordinateBounds
import defaults.MapDefaults
import location2.GeoPoint

/**
 * Represents current viewport.
 *
 * @property center current center.
 * @property northwest bounds northwest corner.
 * @property southeast bounds southeast corner.
 * @property zoom current zoom.
 * @property visibleRegion current visible region.
 */
data class MapViewport(
    val center: GeoPoint = MapDefaults.center(),
    val northwest: GeoPoint = MapDefaults.northwest(),
    val southeast: GeoPoint = MapDefaults.southeast(),
    val zoom: Double = 14.0,
    val visibleRegion: CoordinateBounds? = null
)
