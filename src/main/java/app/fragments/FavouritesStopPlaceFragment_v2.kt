/*
 * Holds parsed fragment data for a stop place: its __typename, a shared place fragment, and a list
 * of transport modes that each carry a color and a text color.
 */
package app.fragments

import no.calvadex.lib.api.operations.type.TransportMode

data class FavouritesStopPlaceFragment_v2(
  val __typename: kotlin.String,
  val transportModes_v2: List<TransportModes_v2>,
  val placeInterfaceFragment_V2: PlaceInterfaceFragment,
) : com.apollographql.apollo.api.Fragment.Data {
  data class TransportModes_v2(
    val transportMode: TransportMode,
    val colors: Colors,
  )

  data class Colors(
    val color: Color,
    val textColor: TextColor,
  )

  /**
   * Color and TextColor have the same shape but stay separate types, one for each selected field.
   */
  data class Color(
    val __typename: kotlin.String,
    val colorFragment: ColorFragment,
  )

  data class TextColor(
    val __typename: kotlin.String,
    val colorFragment: ColorFragment,
  )
}
