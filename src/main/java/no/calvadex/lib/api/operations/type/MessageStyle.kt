/*
 * Maps MessageStyle wire strings to constants, with UNKNOWN__ catching unmatched values, and
 * derives the schema's value list from the constants themselves.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class MessageStyle(
  public val rawValue: String,
) {
  WARNING("WARNING"),
  DANGER("DANGER"),
  INFO("INFO"),
  SUCCESS("SUCCESS"),
  FRIENDLY("FRIENDLY"),
  DANGER_CRITICAL("DANGER_CRITICAL"),
  WARNING_CRITICAL("WARNING_CRITICAL"),
  INFO_CRITICAL("INFO_CRITICAL"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Entries keep declaration order, so this lists eight values from WARNING to INFO_CRITICAL.
     */
    public val typeInfo: EnumType = EnumType("MessageStyle", entries.filter { it != UNKNOWN__ }.map { it.rawValue })

    // Values not known to this client map to UNKNOWN__.
    public fun fromRawValue(rawValue: String): MessageStyle = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
