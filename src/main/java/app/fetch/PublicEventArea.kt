/*
 * A GeoJSON polygon paired with its named tooltip location, both serializable and parcelable.
 */
package app.fetch

import android.os.Parcelable
import com.mapbox.geojson.Polygon
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.drt.model.PolygonSerializer

/**
 * The fixed serial name keeps encoded data readable if this class is renamed.
 */
@Serializable
@SerialName("no.calvadex.lib.data.publicevent.PublicEventArea")
@Parcelize
data class PublicEventArea(
    val tooltip: NamedLocation,
    @Serializable(PolygonSerializer::class) val polygon: Polygon,
) : Parcelable
