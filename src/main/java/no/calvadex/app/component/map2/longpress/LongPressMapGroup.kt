/*
 * Wraps one long-press binding as a map group, built from the point and the optional
 * reverse-search result.
 */
package no.calvadex.app.component.map2.longpress

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import location2.GeoPoint
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup

@Serializable
@Parcelize
class LongPressMapGroup(
    val point: GeoPoint,
    val reverseSearch: ReverseSearchResult?,
) : MapGroup(), Parcelable {
    /**
     * Created once per group, so each groupTypes call returns this same binding in a new
     * one-element list.
     */
    private val mapBinding =
        LongPressBinding(
            point = point,
            reverseSearch = reverseSearch,
        )

    override fun groupTypes(): List<MapBinding> = listOf(mapBinding)
}
