/*
 * Maps ticket status strings from the server onto enum constants. Any string not listed falls back
 * to UNKNOWN__, so a new server value does not break parsing.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.EnumType

enum class TripTicketStatusEnum_v2(
  val rawValue: String
) {
  ValidTicket("ValidTicket"),
  AdditionalZonesNeeded("AdditionalZonesNeeded"),
  TicketNeeded("TicketNeeded"),
  PartiallySupported("PartiallySupported"),
  Unsupported("Unsupported"),
  NoTicketNeeded("NoTicketNeeded"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only the six schema values. UNKNOWN__ is left out because it exists only as the
     * fallback chosen by fromRawValue.
     */
    val type: EnumType = EnumType("TripTicketStatusEnum_v2", listOf("ValidTicket", "AdditionalZonesNeeded", "TicketNeeded", "PartiallySupported", "Unsupported", "NoTicketNeeded"))

    /**
     * All values known at compile time, without [UNKNOWN__]
     */
    val knownEntries: List<TripTicketStatusEnum_v2>
      get() = listOf(ValidTicket, AdditionalZonesNeeded, TicketNeeded, PartiallySupported, Unsupported, NoTicketNeeded)

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<TripTicketStatusEnum_v2> = knownEntries.toTypedArray()

    fun fromRawValue(rawValue: String): TripTicketStatusEnum_v2 {
      // Scans every entry, UNKNOWN__ included, so the raw string "UNKNOWN__" maps to that constant
      // itself.
      for (__type_enum in entries) {
          if (__type_enum.rawValue == rawValue) return __type_enum

      }
      return UNKNOWN__
    }
  }
}
