/*
 * Immutable GraphQL fragment data for a quay: id, coordinates, public code, situations, optional
 * description and a transport mode with its colors. Nested holders keep each entry's __typename
 * next to a reused fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TransportMode

data class QuayFragment(
    val id: String,
    val location: Location,
    val description: String?,
    val transportMode_v2: TransportMode_v2,
    val publicCode: String,
    val situations: List<Situation>
): Fragment.Data {
    data class Location(
        val latitude: Double,
        val longitude: Double
    )

    data class Colors(
        val color: Color,
        val textColor: TextColor
    )

    data class TransportMode_v2(
        val transportMode: TransportMode,
        val colors: Colors
    )

    /**
     * Color has the same shape as TextColor but is its own type, so the two cannot be passed in
     * place of each other.
     */
    data class Color(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class TextColor(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class Situation(
        val __typename: String,
        val situationFragment: SituationFragment
    )
}
