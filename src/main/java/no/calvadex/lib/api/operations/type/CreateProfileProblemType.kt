/*
 * Wire values of CreateProfileProblemType, each entry holding the exact server string in rawValue.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class CreateProfileProblemType(
  public val rawValue: String,
) {
  INVALID_PHONE_NUMBER("INVALID_PHONE_NUMBER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * UNKNOWN__ is left out of the schema's known values; it exists only as the client's fallback.
     */
    public val type: EnumType = EnumType("CreateProfileProblemType", listOf("INVALID_PHONE_NUMBER"))

    // Values not known to this client map to UNKNOWN__.
    public fun fromRawValue(rawValue: String): CreateProfileProblemType = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
