package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * Tags for suggested trips
 */
enum class TripSuggestionTags(
  val value: String,
) {
  /**
   * Each raw string must match what the server sends, because fromRawValue compares it exactly.
   */
  FASTEST(value = "FASTEST"),
  LEAST_WALKING(value = "LEAST_WALKING"),
  CANCELLED(value = "CANCELLED"),
  /** Constant for unknown enum values */
  UNKNOWN__(value = "UNKNOWN__");

  companion object {
    /** All known enum values, i.e. excluding [UNKNOWN__]. */
    public val knownEntries: List<TripSuggestionTags>
      get() = listOf(FASTEST, LEAST_WALKING, CANCELLED)

    /**
     * Type of this enum with its known raw values.
     */
    private val tagsAdapter: EnumType = EnumType(
      "TripSuggestionTags",
      listOf(
        FASTEST.value,
        LEAST_WALKING.value,
        CANCELLED.value,
      )
    )

    fun getTagsAdapter(): EnumType = tagsAdapter

    /**
     * Any unmatched raw value yields UNKNOWN__ instead of throwing; matching is exact and
     * case-sensitive.
     */
    public fun fromRawValue(rawValue: String): TripSuggestionTags = entries.find { it.value == rawValue } ?: UNKNOWN__

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    public fun valuesArray(): Array<TripSuggestionTags> = knownEntries.toTypedArray()
  }
}
