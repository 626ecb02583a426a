package app.fetch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import location2.GeoPoint

/** A titled point of a public event (a route's ends, an area's tooltip). */
@Serializable
@Parcelize
data class NamedLocation(
    val title: String,
    val location: GeoPoint,
) : Parcelable
