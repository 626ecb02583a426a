/*
 * Maps the GraphQL CapacityIndicator enum to Kotlin constants, each holding its schema string as
 * rawValue. fromRawValue decodes server strings by matching that rawValue, and the companion also
 * exposes the schema EnumType.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class CapacityIndicator(val rawValue: String) {
  UNKNOWN("UNKNOWN"),
  MANY_SEATS_AVAILABLE("MANY_SEATS_AVAILABLE"),
  FEW_SEATS_AVAILABLE("FEW_SEATS_AVAILABLE"),
  STANDING_ROOM_ONLY("STANDING_ROOM_ONLY"),
  OVER_CAPACITY("OVER_CAPACITY"),
  /**
   * A catch-all for strings not in the schema list. It is left out of type and knownEntries, so
   * only fromRawValue produces it.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "CapacityIndicator",
      listOf("UNKNOWN","MANY_SEATS_AVAILABLE","FEW_SEATS_AVAILABLE","STANDING_ROOM_ONLY","OVER_CAPACITY")
    )

    /**
     * This is a getter, so each read builds a new list.
     */
    val knownEntries: List<CapacityIndicator>
      get() = listOf(UNKNOWN,MANY_SEATS_AVAILABLE,FEW_SEATS_AVAILABLE,STANDING_ROOM_ONLY,OVER_CAPACITY)

    @Deprecated(level = DeprecationLevel.WARNING, message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    val knownEntriesArray: Array<CapacityIndicator>
      get() = knownEntries.toTypedArray()

    // Values not known to this client map to UNKNOWN__.
    fun fromRawValue(rawValue: String): CapacityIndicator =
        CapacityIndicator.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
