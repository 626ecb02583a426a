/*
 * Holds one favorite place as immutable data implementing Apollo's Fragment.Data: the place, its
 * favorite lines and its quays. Each quay carries its lines, each flagged as favorite or not, plus
 * a transport mode with a color pair. Nested classes pairing a __typename with another fragment
 * type let shared fragments be reused inside this one.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.FavoritePlaceType
import no.calvadex.lib.api.operations.type.TransportMode

data class FavoritePlaceFragment(
    val id: String,
    val description: String?,
    val geoPlaceId: String,
    val favoriteLines: List<FavoriteLine>,
    val quays: List<Quay>,
    val place: Place,
    val type: FavoritePlaceType
) : Fragment.Data {

    data class Color(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    /**
     * Color and TextColor wrap the same ColorFragment type.
     */
    data class Colors(
        val color: Color,
        val textColor: TextColor
    )

    data class FavoriteLine(
        val __typename: String,
        val lineFavouriteFragment: LineFavouriteFragment
    )

    /**
     * Each line at a quay carries its own isFavoriteLine flag, separate from the place-level
     * favoriteLines list.
     */
    data class Line(
        val isFavoriteLine: Boolean,
        val line: Line1
    )

    data class Line1(
        val __typename: String,
        val lineFragment: LineFragment
    )

    data class OnStopPlace_v2(
        val __typename: String,
        val stopPlaceFragment_v2: StopPlaceFragmentV2
    )

    /**
     * onStopPlace_v2 can be null while placeInterfaceFragment_V2 cannot, so callers must handle a
     * place without stop-place data.
     */
    data class Place(
        val __typename: String,
        val onStopPlace_v2: OnStopPlace_v2?,
        val placeInterfaceFragment_V2: PlaceInterfaceFragment
    )

    data class Quay(
        val description: String?,
        val id: String,
        val lines: List<Line>,
        val publicCode: String,
        val transportMode_v2: TransportMode_v2
    )

    data class TextColor(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class TransportMode_v2(
        val transportMode: TransportMode,
        val colors: Colors
    )
}
