/*
 * Holds the typed result of a GraphQL fragment selection on a stop place and implements Apollo's
 * Fragment.Data. The nested data classes mirror the nested selections: transport modes carry a
 * color and a text color, zones come in two wrapped forms, and situations are grouped by transport
 * mode. Leaf wrappers pair a __typename with a reused fragment such as ColorFragment, ZoneFragment
 * or SituationFragment. Every type overrides toString with a fixed field listing, while equals,
 * hashCode and copy come from being data classes.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.TransportMode

/**
 * zone and zone_v2 are nullable, so either may be absent, while both lists are non-null but may be
 * empty.
 */
data class StopPlaceFragmentV2(
  val __typename: String,
  val transportModes_v2: List<TransportModes_v2>,
  val zone: Zone?,
  val zone_v2: Zone_v2?,
  val situationsByTransportMode: List<SituationsByTransportMode>,
  val placeInterfaceFragment_V2: PlaceInterfaceFragment
) : Fragment.Data {
  override fun toString(): String = "StopPlaceFragment_v2(__typename=$__typename, transportModes_v2=$transportModes_v2, zone=$zone, zone_v2=$zone_v2, situationsByTransportMode=$situationsByTransportMode, placeInterfaceFragment_V2=$placeInterfaceFragment_V2)"

  data class TransportModes_v2(
    val transportMode: TransportMode,
    val colors: Colors
  ) {
    override fun toString(): String = "TransportModes_v2(transportMode=$transportMode, colors=$colors)"
  }

  data class Colors(
    val color: Color,
    val textColor: TextColor
  ) {
    override fun toString(): String = "Colors(color=$color, textColor=$textColor)"
  }

  data class Color(
    val __typename: String,
    val colorFragment: ColorFragment
  ) {
    override fun toString(): String = "Color(__typename=$__typename, colorFragment=$colorFragment)"
  }

  data class TextColor(
    val __typename: String,
    val colorFragment: ColorFragment
  ) {
    override fun toString(): String = "TextColor(__typename=$__typename, colorFragment=$colorFragment)"
  }

  data class Zone(
    val __typename: String,
    val zoneFragment: ZoneFragment
  ) {
    override fun toString(): String = "Zone(__typename=$__typename, zoneFragment=$zoneFragment)"
  }

  data class Zone_v2(
    val __typename: String,
    val zoneFragmentV2: ZoneFragmentV2
  ) {
    override fun toString(): String = "Zone_v2(__typename=$__typename, zoneFragmentV2=$zoneFragmentV2)"
  }

  /**
   * Each group describes its transport mode through TransportMode_v2 and Colors1, which have the
   * same shape as TransportModes_v2 and Colors but are distinct types, so a value of one cannot be
   * passed where the other is expected.
   */
  data class SituationsByTransportMode(
    val transportMode_v2: TransportMode_v2,
    val situations: List<Situation>
  ) {
    override fun toString(): String = "SituationsByTransportMode(transportMode_v2=$transportMode_v2, situations=$situations)"
  }

  data class TransportMode_v2(
    val transportMode: TransportMode,
    val colors: Colors1
  ) {
    override fun toString(): String = "TransportMode_v2(transportMode=$transportMode, colors=$colors)"
  }

  data class Colors1(
    val color: Color1,
    val textColor: TextColor1
  ) {
    override fun toString(): String = "Colors1(color=$color, textColor=$textColor)"
  }

  /**
   * Color1 and TextColor1 wrap the same ColorFragment as Color and TextColor, yet data class
   * equals checks the class, so a Color and a Color1 with equal fields are not equal.
   */
  data class Color1(
    val __typename: String,
    val colorFragment: ColorFragment
  ) {
    override fun toString(): String = "Color1(__typename=$__typename, colorFragment=$colorFragment)"
  }

  data class TextColor1(
    val __typename: String,
    val colorFragment: ColorFragment
  ) {
    override fun toString(): String = "TextColor1(__typename=$__typename, colorFragment=$colorFragment)"
  }

  data class Situation(
    val __typename: String,
    val situationFragment: SituationFragment
  ) {
    override fun toString(): String = "Situation(__typename=$__typename, situationFragment=$situationFragment)"
  }
}
