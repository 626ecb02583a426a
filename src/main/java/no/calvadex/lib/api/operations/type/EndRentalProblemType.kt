/*
 * Lists the reasons ending a rental can fail, each with the exact string used on the wire, plus
 * UNKNOWN__ as the catch-all.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class EndRentalProblemType(
  public val rawValue: String,
) {
  ALREADY_ENDING_RENTAL_ERROR("ALREADY_ENDING_RENTAL_ERROR"),
  INSIDE_NO_PARKING_ZONE_ERROR("INSIDE_NO_PARKING_ZONE_ERROR"),
  OUTSIDE_BUSINESS_ZONE_ERROR("OUTSIDE_BUSINESS_ZONE_ERROR"),
  OUTSIDE_PARKING_ZONE_ERROR("OUTSIDE_PARKING_ZONE_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * UNKNOWN__ is left out of this list because it is only the local fallback, not a value the
     * schema defines.
     */
    public val type: EnumType = EnumType("EndRentalProblemType", listOf("ALREADY_ENDING_RENTAL_ERROR", "INSIDE_NO_PARKING_ZONE_ERROR", "OUTSIDE_BUSINESS_ZONE_ERROR", "OUTSIDE_PARKING_ZONE_ERROR"))

    // Values not known to this client map to UNKNOWN__.
    public fun fromRawValue(rawValue: String): EndRentalProblemType = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
