/*
 * Fragment data pairing a transport mode with a color and text color, each holding a __typename
 * and a reused ColorFragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TransportMode

data class TransportModeDetails(
    val colors: Colors,
    val transportMode: TransportMode
): Fragment.Data {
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
