/*
 * Converts raw GraphQL strings into ClientContext constants, with UNKNOWN__ absorbing any string
 * the client has no constant for.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class ClientContext(val rawValue: String) {
  TRAVEL("TRAVEL"),
  TICKET("TICKET"),
  PROFILE("PROFILE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("ClientContext", listOf("TRAVEL", "TICKET", "PROFILE"))

    val knownEntries: List<ClientContext>
      get() = listOf(TRAVEL, TICKET, PROFILE)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<ClientContext> = knownEntries.toTypedArray()

    /**
     * Matching is exact and case-sensitive: "TRAVEL" gives TRAVEL, while "travel" falls back to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ClientContext = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
