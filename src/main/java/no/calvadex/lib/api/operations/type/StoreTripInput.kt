/*
 * Immutable trip input with an identifier, legs, and departure and arrival times.
 */
package no.calvadex.lib.api.operations.type

data class StoreTripInput(
  val id: String,
  val legs: List<StoreLegInput>,
  val departureTime: TransitTimeInput,
  val arrivalTime: TransitTimeInput,
)
