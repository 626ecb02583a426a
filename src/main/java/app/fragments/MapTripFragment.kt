/*
 * Immutable GraphQL fragment data for a trip: the trip holds its legs, and each leg pairs a
 * transport mode with a color and a text color, each of which wraps a ColorFragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TransportMode

data class MapTripFragment(
    val id: String,
    val duration: Int,
    val distance: Int,
    val legs: List<Leg>
) : Fragment.Data {
    data class Leg(
        val duration: Int,
        val distance: Int,
        val transportMode_v2: TransportMode_v2,
        val encodedPolyLine: String?
    )

    data class TransportMode_v2(
        val transportMode: TransportMode,
        val colors: Colors
    )

    data class Colors(
        val color: Color,
        val textColor: TextColor
    )

    data class Color(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    /**
     * Has the same fields as Color but is a separate type, so the compiler rejects passing a text
     * color where a Color is expected.
     */
    data class TextColor(
        val __typename: String,
        val colorFragment: ColorFragment
    )
}
