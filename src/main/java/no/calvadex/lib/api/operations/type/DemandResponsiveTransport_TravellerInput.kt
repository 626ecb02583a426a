/*
 * An immutable input that pairs a traveller type string with its count.
 */
package no.calvadex.lib.api.operations.type

public data class DemandResponsiveTransport_TravellerInput(
  public val travellerType: String,
  public val count: Int,
)
