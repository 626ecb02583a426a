package map.camera

import location2.GeoPoint

/** Points the camera should bring into view. */
sealed class MapPointsUpdate {
    abstract val bearing: Double?

    data class Single(val point: GeoPoint, override val bearing: Double?, val zoom: Double?) : MapPointsUpdate()

    data class Multiple(val points: List<GeoPoint>, override val bearing: Double?) : MapPointsUpdate()
}
