package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * Values: VALID,PENDING,EXPIRED,REFUNDED
 */
enum class TicketValidity(val rawValue: String) {
  VALID(rawValue = "VALID"),

  PENDING(rawValue = "PENDING"),

  EXPIRED(rawValue = "EXPIRED"),

  REFUNDED(rawValue = "REFUNDED"),

  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * The schema type name is TicketValidity_v2, not the Kotlin class name, and lists only the
     * server values.
     */
    val type: EnumType =
        EnumType("TicketValidity_v2", listOf(
          "VALID",
          "PENDING",
          "EXPIRED",
          "REFUNDED"
          ))

    /**
     * All the enum values that this version of the code knows about.
     */
    @Suppress("DEPRECATION")
    public val knownEntries: List<TicketValidity>
      get() = listOf(
            VALID,
            PENDING,
            EXPIRED,
            REFUNDED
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
    public val values: Array<TicketValidity>
      get() = knownEntries.toTypedArray()

    /**
     * Any raw value not found among the entries maps to UNKNOWN__, so newer server values never
     * cause a failure here.
     */
    fun fromRawValue(rawValue: kotlin.String): TicketValidity = TicketValidity.entries.firstOrNull {
         it.rawValue == rawValue
      } ?: UNKNOWN__
  }
}
