package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.I0_2

/**
 * Every field defaults to I0_2.a_2, so an empty constructor call is valid.
 */
public data class DestinationInput(
  public val placeId: I0_2<String> = I0_2.a_2,
  public val latitude: I0_2<Double> = I0_2.a_2,
  public val longitude: I0_2<Double> = I0_2.a_2,
  public val ownName: I0_2<String> = I0_2.a_2
)
