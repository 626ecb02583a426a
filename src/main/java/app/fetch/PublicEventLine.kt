/*
 * A list of GeoPoints for drawing a line, plus named start and end locations, serialized under a
 * fixed name and parcelable.
 */
package app.fetch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import location2.GeoPoint

@Serializable
@SerialName("no.calvadex.lib.data.publicevent.PublicEventLine")
@Parcelize
data class PublicEventLine(
    val start: NamedLocation,
    val end: NamedLocation,
    val polyline: List<GeoPoint>,
) : Parcelable
