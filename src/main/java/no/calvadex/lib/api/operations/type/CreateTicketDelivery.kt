/*
 * Holds the inputs for creating a ticket delivery: ticket type, passengers and starting zone are
 * required, while the zone, activation, extension and pickup fields are optional.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime

/**
 * Optional fields default to Absent, which leaves them out of the input rather than sending them
 * as Present(null).
 */
data class CreateTicketDelivery(
  val ticketType: TicketType2,
  val passengers: List<PassengerInput2>,
  val zoneFrom: String,
  val zoneTo: Optional<String?> = Optional.Absent,
  val numberOfZones: Optional<Int?> = Optional.Absent,
  val zoneVia: Optional<String?> = Optional.Absent,
  val viaZones: Optional<List<String?>?> = Optional.Absent,
  val activationDate: Optional<OffsetDateTime?> = Optional.Absent,
  val extendsTicketId: Optional<String?> = Optional.Absent,
  val isPickup: Optional<Boolean?> = Optional.Absent,
)
