/*
 * Input holding a trip id, its legs and a departure time.
 */
package no.calvadex.lib.api.operations.type

public data class UpdateTripInput(
  public val id: String,
  public val legs: List<UpdateLegInput>,
  public val departureTime: TransitTimeInput,
)
