/*
 * Maps the four known boarding raw strings to enum constants and uses UNKNOWN__ for any other
 * string. The companion holds one shared EnumType listing the known names, and decoding goes
 * through fromRawValue.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

public enum class BoardingOption(
  public val rawValue: String,
) {
  All("All"),
  AlightingOnly("AlightingOnly"),
  BoardingOnly("BoardingOnly"),
  None("None"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    private val typeAdapter: EnumType = EnumType(
      "Boarding",
      listOf(
  "All",
        "AlightingOnly",
        "BoardingOnly",
        "None",
      )
    )

    public fun getKnownEntries(): List<BoardingOption> = listOf(
        All,
        AlightingOnly,
        BoardingOnly,
        None,
      )

    public fun getTypeAdapter(): EnumType = typeAdapter

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    public fun getKnownEntriesArray(): Array<BoardingOption> = getKnownEntries().toTypedArray()

    /**
     * The match is exact and case-sensitive over all entries, so "all" gives UNKNOWN__, and so
     * does the literal "UNKNOWN__".
     */
    public fun fromRawValue(rawValue: String): BoardingOption = BoardingOption.entries.find { `it`.rawValue ==
        rawValue
      }
      ?: UNKNOWN__
  }
}
