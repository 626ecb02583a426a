package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class RequestedStopRole(public val rawValue: kotlin.String) {
  FROM_STOP("FROM_STOP"),
  TO_STOP("TO_STOP"),
  /**
   * Fallback for any raw value this client does not know. It is kept out of knownEntries and the
   * type's value list.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the two values that come from the server, not UNKNOWN__.
     */
    public val type: EnumType = EnumType("RequestedStopRole", listOf("FROM_STOP", "TO_STOP"))

    /**
     * Builds a new list on each read and leaves out UNKNOWN__.
     */
    public val knownEntries: List<RequestedStopRole>
      get() = listOf(FROM_STOP, TO_STOP,)

    @Deprecated(message = "Use knownEntries instead", ReplaceWith("this.knownEntries"))
    public val valuesArray: Array<RequestedStopRole>
      @Deprecated(message = "Use knownEntries instead", ReplaceWith("this.knownEntries"))
      get() = knownEntries.toTypedArray()

    /**
     * Returns the enum constant of this type with the specified name.
     * The string must match exactly an identifier used to declare an enum constant in this type.
     * If an enum with the specified name is not found, [UNKNOWN__] is returned.
     */
    public fun fromRawValue(rawValue: kotlin.String): RequestedStopRole = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
