/*
 * A tag on trip suggestions; each constant carries the raw string it is read from and written as.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class TripSuggestionTag(
  public val value: String,
) {
  CANCELLED("CANCELLED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists CANCELLED only, because UNKNOWN__ is a client-side catch-all rather than a declared
     * value.
     */
    public val type: EnumType = EnumType("TripSuggestionTag", listOf("CANCELLED"))

    // Values not known to this client map to UNKNOWN__.
    public fun fromRawValue(rawValue: String): TripSuggestionTag = entries.firstOrNull { it.value == rawValue } ?: UNKNOWN__
  }
}
