package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * Values: INCIDENT,INFO
 */
enum class ReportType(val rawValue: String) {
  INCIDENT(rawValue = "INCIDENT"),

  INFO(rawValue = "INFO"),

  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * Holds only the schema values; UNKNOWN__ is left out, as it is from knownEntries.
     */
    val type: EnumType =
        EnumType("ReportType", listOf(
          "INCIDENT",
          "INFO"
          ))

    /**
     * All the enum values that this version of the code knows about.
     */
    @Suppress("DEPRECATION")
    public val knownEntries: List<ReportType>
      get() = listOf(
            INCIDENT,
            INFO
      )

    /**
     * Array form of [knownEntries].
     *
     * Note: this creates a new array on each call. Depending on your use case, you may want to use
     * [knownEntries] or [fromRawValue] instead.
     */
    @Suppress("DEPRECATION")
    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith(expression = "this.knownEntries"),
    )
    public val values: Array<ReportType>
      get() = knownEntries.toTypedArray()

    /**
     * Searches all entries, so any unmatched raw value falls back to UNKNOWN__ instead of
     * throwing.
     */
    fun fromRawValue(rawValue: kotlin.String): ReportType = ReportType.entries.firstOrNull {
         it.rawValue == rawValue
      } ?: UNKNOWN__
  }
}
