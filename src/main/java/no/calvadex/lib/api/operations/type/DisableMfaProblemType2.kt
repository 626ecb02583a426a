/*
 * Maps the one-value schema enum DisableMfaProblemType to Kotlin constants. fromRawValue decodes
 * server strings by their rawValue.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class DisableMfaProblemType2(val rawValue: String) {
  EDIT_SESSION_EXPIRED("EDIT_SESSION_EXPIRED"),
  /**
   * fromRawValue returns this for any string other than EDIT_SESSION_EXPIRED.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema name has no 2 suffix, unlike the Kotlin class name, and only EDIT_SESSION_EXPIRED
     * is listed.
     */
    val type: EnumType = EnumType(
      "DisableMfaProblemType",
      listOf("EDIT_SESSION_EXPIRED")
    )

    val knownEntries: List<DisableMfaProblemType2>
      get() = listOf(EDIT_SESSION_EXPIRED)

    @Deprecated(level = DeprecationLevel.WARNING, message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    val knownEntriesArray: Array<DisableMfaProblemType2>
      get() = knownEntries.toTypedArray()

    // Values not known to this client map to UNKNOWN__.
    fun fromRawValue(rawValue: String): DisableMfaProblemType2 =
        DisableMfaProblemType2.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
