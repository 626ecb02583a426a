/*
 * Models one stop place from an Apollo GraphQL search as immutable data, where each nested object
 * keeps its `__typename` and wraps a reusable fragment type.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TransportMode

data class SearchStopPlaceFragment(
        val distance: Double,
        val description: String,
        val zone_v2: Zone_v2?,
        val id: String,
        val location: Location,
        val name: String,
        val transportModes_v2: List<TransportModes_v2>
) : Fragment.Data {

    data class Zone_v2(
            val __typename: String,
            val zoneFragmentV2: ZoneFragmentV2
    )

    data class Location(
            val __typename: String,

            val locationFragment: LocationFragment
    )

    data class TransportModes_v2(
            val transportMode: TransportMode,
            val colors: Colors
    )

    /**
     * Pairs a mode's color with its text color, both wrapping `ColorFragment`.
     */
    data class Colors(
            val color: Color,
            val textColor: TextColor
    )

    data class Color(
            val __typename: String,

            val colorFragment: ColorFragment
    )

    data class TextColor(
            val __typename: String,

            val colorFragment: ColorFragment
    )
}
