/*
 * Holds one GraphQL fragment result for a line as immutable nested data classes marked with
 * Apollo's Fragment.Data. Each nested object in the selection gets its own class.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TransportMode

data class LineFragment(
    val id: String,
    val publicCode: String,
    val destinationDisplay: String,
    val direction: String,
    val defaultTransportMode_v2: DefaultTransportMode_v2,
    val lineColor: LineColor,
    val authority: Authority
) : Fragment.Data {
    data class DefaultTransportMode_v2(
        val transportMode: TransportMode,
        val colors: Colors
    )

    data class Colors(
        val color: Color,
        val textColor: TextColor
    )

    /**
     * Color and TextColor have the same shape, and each wraps a shared ColorFragment together with
     * its GraphQL __typename.
     */
    data class Color(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class TextColor(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class LineColor(
        val color: Color1,
        val textColor: TextColor1
    )

    /**
     * Color1 and TextColor1 repeat that shape as separate types for the lineColor path, so they
     * can't be swapped for the classes used under defaultTransportMode_v2.
     */
    data class Color1(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class TextColor1(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class Authority(
        val id: String,
        val name: String
    )
}
