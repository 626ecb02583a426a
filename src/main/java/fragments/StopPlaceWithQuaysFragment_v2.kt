/*
 * Models a GraphQL stop-place fragment as nested immutable data: top-level situations, situations
 * grouped by transport mode, and quays, each wrapping a reusable fragment from app.fragments. Each
 * grouped entry pairs a TransportMode enum value with a color and a text-color fragment.
 */
package fragments

import app.fragments.ColorFragment
import app.fragments.PlaceInterfaceFragment
import app.fragments.QuayWithDeparturesFragment
import app.fragments.SituationFragment
import no.calvadex.lib.api.operations.type.TransportMode

/**
 * Each __typename field holds the GraphQL object type name for that level.
 */
data class StopPlaceWithQuaysFragment_v2(
    val __typename: String,
    val situations: List<Situation>,
    val situationsByTransportMode: List<SituationsByTransportMode>,
    val quays: List<Quay>,
    val placeInterfaceFragment_V2: PlaceInterfaceFragment
) : com.apollographql.apollo.api.Fragment.Data {

    data class Color(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    data class Colors(
        val color: Color,
        val textColor: TextColor
    )

    data class Quay(
        val __typename: String,
        val quayWithDeparturesFragment: QuayWithDeparturesFragment
    )

    /**
     * Same fields as Situation, but used only inside SituationsByTransportMode.
     */
    data class Situation1(
        val __typename: String,
        val situationFragment: SituationFragment
    )

    data class Situation(
        val __typename: String,
        val situationFragment: SituationFragment
    )

    data class SituationsByTransportMode(
        val transportMode_v2: TransportMode_v2,
        val situations: List<Situation1>
    )

    data class TextColor(
        val __typename: String,
        val colorFragment: ColorFragment
    )

    /**
     * Pairs the enum mode with both of its colors.
     */
    data class TransportMode_v2(
        val transportMode: TransportMode,
        val colors: Colors
    )
}
