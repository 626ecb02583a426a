/*
 * Holds the input for a version-three ticket offer query: products, starting zone and zone list
 * are required, and the other fields are optional.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime

data class TicketOfferV3Input(
  val products: List<TicketOffersProducts>,
  val zoneIdFrom: String,
  val zoneIdTo: Optional<String?> = Optional.Absent,
  val zoneIdList: List<String>,
  val activationDate: Optional<OffsetDateTime?> = Optional.Absent,
  val extendTicketId: Optional<String?> = Optional.Absent,
  val isPickup: Optional<Boolean?> = Optional.Absent,
  val travelCardId: Optional<Int?> = Optional.Absent,
)
