package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

/**
 * Every field defaults to Optional.Absent, so an empty constructor call is valid.
 */
public data class DestinationInput(
  public val placeId: Optional<String?> = Optional.Absent,
  public val latitude: Optional<Double?> = Optional.Absent,
  public val longitude: Optional<Double?> = Optional.Absent,
  public val ownName: Optional<String?> = Optional.Absent
)
