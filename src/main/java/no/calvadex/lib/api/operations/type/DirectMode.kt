/*
 * Ties each DirectModes wire string to one constant by exact, case-sensitive rawValue match.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class DirectMode(
  public val rawValue: String,
) {
  Foot("Foot"),
  Bicycle("Bicycle"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The schema list names only Foot and Bicycle, leaving out the UNKNOWN__ fallback.
     */
    public val type: EnumType = EnumType("DirectModes", listOf("Foot", "Bicycle"))

    // Values not known to this client map to UNKNOWN__.
    public fun fromRawValue(rawValue: String): DirectMode = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
