/*
 * Pairs an id string with a Vendor2; data-class equality compares both.
 */
package no.calvadex.lib.api.operations.type

data class VehicleIdentifierInput(
  val id: String,
  val vendor: Vendor2,
)
