package no.calvadex.lib.api.operations.type

enum class PredictionQuality(
  val rawValue: String
) {
  POOR("POOR"),

  OK("OK"),

  UNKNOWN("UNKNOWN"),

  /**
   * UNKNOWN__ is the fallback for unrecognised raw values. It is left out of type and
   * knownEntries, unlike the schema value UNKNOWN.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * GraphQL enum type of `PredictionQuality`
     */
    val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("PredictionQuality",
        listOf("POOR", "OK", "UNKNOWN"))

    /**
     * Known entries of `PredictionQuality`
     */
    val knownEntries: List<PredictionQuality>
      get() = listOf(POOR, OK, UNKNOWN)

    /**
     * Known entries of `PredictionQuality` as an array
     */
    @Deprecated(
      message = "Use knownEntries instead", replaceWith =
          kotlin.ReplaceWith("this.knownEntries")
    )
    fun toArray4(): Array<PredictionQuality> = knownEntries.toTypedArray()

    /**
     * Returns a `PredictionQuality` instance matching the provided [rawValue] or
     * [PredictionQuality.UNKNOWN__] if it is unknown.
     */
    fun fromRawValue(rawValue: String): PredictionQuality = entries.firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
