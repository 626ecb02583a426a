package recruitment

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import location2.GeoPoint
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.recruitment.ZonePolygons

/** The areas users and services are segmented by, each one of the closed outlines in [ZonePolygons]. */
enum class RecruitmentSegment(private val outline: List<GeoPoint>) {
    Oslo(ZonePolygons.INSTANCE.centerZone),
    Asker(ZonePolygons.INSTANCE.southZone),
    Bærum(ZonePolygons.INSTANCE.northZone),
    ;

    fun isInside(point: GeoPoint): Boolean = TurfJoins.inside(
        Point.fromLngLat(point.longitude, point.latitude),
        Polygon.fromLngLats(listOf(outline.map { Point.fromLngLat(it.longitude, it.latitude) })),
    )

    companion object {
        val allSegments: List<RecruitmentSegment> get() = entries

        /** The share the pilot segments must exceed for the saved [home] place: the code gives one share, Oslo's 0.2. */
        @Suppress("UNUSED_PARAMETER")
        fun ratioForPlace(home: FavouritePlace?): Double = 0.2
    }
}
