/*
 * Maps raw delivery type strings to entries; any unmatched string becomes Unknown.
 */
package no.calvadex.lib.data.receipt.model

enum class ReceiptDeliveryType(val value: String) {
  RuterTicket(value = "TICKET_RUTER"),

  MobilityRental(value = "MOBILITY_RENTAL"),

  BikeRental(value = "BIKE_RENTAL"),

  DemandResponsiveTransport(value = "DEMAND_RESPONSIVE_TRANSPORT"),

  Unknown(value = "UNKNOWN");

  companion object {
    fun fromValue(rawValue: String): ReceiptDeliveryType {
      // Matching is exact and case-sensitive, so "ticket_ruter" gives Unknown.
      return entries.firstOrNull { it.value == rawValue } ?: Unknown
    }
  }
}
