package no.calvadex.lib.api.operations.type

/**
 * Equality still covers both fields; only the printed name differs.
 */
public data class PassengerInput2(
  public val passengerType: PassengerType3,
  public val numberOfPassengers: Int
) {
  // The string form carries the GraphQL input type's name
  override fun toString(): String =
      "PassengerInput(passengerType=$passengerType, numberOfPassengers=$numberOfPassengers)"
}
