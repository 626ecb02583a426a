/*
 * Input for a demand-responsive transport place: location is required, while name defaults to
 * Absent so it is omitted rather than sent as null.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

public data class DemandResponsiveTransportPlaceInput(
  public val location: LocationInput,
  public val name: Optional<String?> = Optional.Absent,
) {
  /**
   * Prints the underscored name, not the Kotlin class name.
   */
  public override fun toString(): String =
      """DemandResponsiveTransport_PlaceInput(location=$location, name=$name)"""
}
