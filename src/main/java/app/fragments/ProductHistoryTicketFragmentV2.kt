/*
 * Carries a ticket's fields as immutable Apollo fragment data, such as expiry, tags, ticket type
 * and zones. Passengers and zones each wrap a nested fragment beside its GraphQL __typename.
 */
package app.fragments

import java.time.OffsetDateTime

data class ProductHistoryTicketFragmentV2(
  val id: String,
  val cursor: String,
  val endDate: OffsetDateTime,
  val isExpired: Boolean,
  val tags: List<String>,
  val passengers: List<Passenger>,
  val zoneList: List<ZoneList>,
  val validAllZones: Boolean,
  val ticketType: String,
  val readableTicketType: ReadableTicketType,
) : com.apollographql.apollo.api.Fragment.Data {
  data class Passenger(
    val __typename: String,
    val passengerFragmentV2: PassengerFragmentV2,
  )

  /**
   * Only description may be null; productName is always required.
   */
  data class ReadableTicketType(
    val productName: String,
    val description: String?,
  )

  data class ZoneList(
    val __typename: String,
    val zoneFragmentV2: ZoneFragmentV2,
  )
}
