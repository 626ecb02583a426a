/*
 * Describes one service area by its Polygon boundary, its name, and separate weekday and weekend
 * OperatingHours, with PolygonSerializer handling the Polygon for kotlinx serialization.
 */
package app.graphql

import android.os.Parcelable
import com.mapbox.geojson.Polygon
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.drt.model.OperatingHours
import no.calvadex.lib.data.drt.model.PolygonSerializer

@Serializable
@Parcelize
data class DemandResponsiveTransportServiceArea(
    val area: @Serializable(with = PolygonSerializer::class) Polygon,
    val name: String,
    val weekdays: OperatingHours,
    val weekends: OperatingHours,
) : Parcelable
