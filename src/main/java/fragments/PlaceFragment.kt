/*
 * Holds one place as fragment data, keeping location and place type in wrapper classes apart from
 * its scalar fields.
 */
package fragments

import app.fragments.LocationFragment
import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.PlaceType3

data class PlaceFragment(
    val distance: Double,
    val geoId: String,
    val description: String,
    val id: String,
    val location: Location,
    val name: String,
    val placeType: PlaceType
) : Fragment.Data {
    data class Location(
        val __typename: String,
        val locationFragment: LocationFragment
    )
    /**
     * Unlike Location, this wrapper carries no __typename, only the type value.
     */
    data class PlaceType(
        val type: PlaceType3
    )
}
