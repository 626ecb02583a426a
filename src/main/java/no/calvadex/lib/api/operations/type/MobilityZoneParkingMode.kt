/*
 * Maps raw strings to parking modes and falls back to UNKNOWN__ for any value that no entry
 * carries.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

/**
 * A parking mode available within a Mobility Zone.
 */

enum class MobilityZoneParkingMode(
  val rawValue: String,
) {
  MANDATORY_PARKING("MANDATORY_PARKING"),
  PARKING_ANYWHERE("PARKING_ANYWHERE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("MobilityZoneParkingMode", listOf("MANDATORY_PARKING",
        "PARKING_ANYWHERE"))

    /**
     * Excludes UNKNOWN__, which matches the schema's value list above.
     */
    val knownEntries: List<MobilityZoneParkingMode>
      get() = listOf(MANDATORY_PARKING,
          PARKING_ANYWHERE)

    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownEntriesArray(): Array<MobilityZoneParkingMode> = knownEntries.toTypedArray()

    /**
     * Searches all entries, so "PARKING_ANYWHERE" yields PARKING_ANYWHERE, an unlisted "CURBSIDE"
     * yields UNKNOWN__, and "UNKNOWN__" itself also matches.
     */
    fun fromRawValue(rawValue: String): MobilityZoneParkingMode =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
