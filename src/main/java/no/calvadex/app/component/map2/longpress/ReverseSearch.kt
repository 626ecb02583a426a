/*
 * Represents one reverse-search result for a map point as an immutable record that is both
 * serializable and parcelable, with a factory for results built only from coordinates.
 */
package no.calvadex.app.component.map2.longpress

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import location2.GeoPoint
import no.calvadex.lib.data.place.PlaceType

@Serializable
@Parcelize
data class ReverseSearch(
    val id: String,
    val name: String,
    val description: String?,
    val geoId: String?,
    val placeType: PlaceType,
    val point: GeoPoint
) : Parcelable {
    companion object {
        // Builds a placeholder result named after the point's coordinates.
        fun fromPoint(point: GeoPoint): ReverseSearch {
            // Uses the device locale, so the decimal separator can be a comma, e.g. 59,9138688.
            val lat = String.format(Locale.getDefault(), "%.7f", point.latitude)
            val lon = String.format(Locale.getDefault(), "%.7f", point.longitude)
            val name = "$lat, $lon"

            // Every result built here shares id "0" and has no geoId.
            return ReverseSearch(
                id = "0",
                name = name,
                description = null,
                geoId = null,
                placeType = PlaceType.Unknown,
                point = point
            )
        }
    }
}
