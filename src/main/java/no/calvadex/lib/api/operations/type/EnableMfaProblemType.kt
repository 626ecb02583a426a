/*
 * Turns raw GraphQL strings into EnableMfaProblemType constants, where UNKNOWN__ covers every
 * string other than the one known problem type.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class EnableMfaProblemType(val rawValue: String) {
  INVALID_PASSWORD_REQUIREMENTS("INVALID_PASSWORD_REQUIREMENTS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN__ is left out here and in knownEntries, so both list only the single server-defined
     * value.
     */
    val type: EnumType = EnumType("EnableMfaProblemType", listOf("INVALID_PASSWORD_REQUIREMENTS"))

    val knownEntries: List<EnableMfaProblemType>
      get() = listOf(INVALID_PASSWORD_REQUIREMENTS)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<EnableMfaProblemType> = knownEntries.toTypedArray()

    fun safeValueOf(rawValue: String): EnableMfaProblemType = values().find { it.rawValue == rawValue
        }
        ?: UNKNOWN__
  }
}
