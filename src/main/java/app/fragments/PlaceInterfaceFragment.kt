/*
 * Carries one place as GraphQL fragment data: identifiers, text, a PlaceType2 category,
 * coordinates in Location2 and a tag list, with geoId and both descriptions optional.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.PlaceType2

data class PlaceInterfaceFragment(
    val id: String,
    val geoId: String?,
    val name: String,
    val description: String?,
    val detailedDescription: String?,
    val type: PlaceType2,
    val location: Location2,
    val tags: List<String>,
) : Fragment.Data {
    data class Location2(
        val latitude: Double,
        val longitude: Double,
    ) {
        override fun toString(): String =
            "Location(latitude=$latitude, longitude=$longitude)"
    }

    /**
     * Log output labels this class PlaceInterfaceFragment_V2 and its location as Location, not by
     * their class names.
     */
    override fun toString(): String =
        "PlaceInterfaceFragment_V2(id=$id, geoId=$geoId, name=$name, description=$description, detailedDescription=$detailedDescription, type=$type, location=$location, tags=$tags)"
}
