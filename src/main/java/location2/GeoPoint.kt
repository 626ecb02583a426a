/*
 * Holds a latitude/longitude pair that can be passed between Android components as a Parcelable
 * and serialized with kotlinx.serialization under the keys "lat" and "lng".
 */
package location2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.location.Point")
@Parcelize
data class GeoPoint(
    @SerialName("lat") val latitude: Double,
    @SerialName("lng") val longitude: Double
) : Parcelable {

    override fun toString(): String {
        return "lat: $latitude, lng: $longitude "
    }
}
