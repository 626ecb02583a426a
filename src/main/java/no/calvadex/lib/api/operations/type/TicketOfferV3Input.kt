package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.I0_2
import java.time.OffsetDateTime

/**
 * products, zoneIdFrom and zoneIdList have no default, so every caller must pass them.
 */
data class TicketOfferV3Input(
  val products: List<TicketOffersProducts>,
  val zoneIdFrom: String,
  val zoneIdTo: I0_2<String?> = I0_2.a_2.b,
  val zoneIdList: List<String>,
  val activationDate: I0_2<OffsetDateTime?> = I0_2.a_2.b,
  val extendTicketId: I0_2<String?> = I0_2.a_2.b,
  val isPickup: I0_2<Boolean?> = I0_2.a_2.b,
  val travelCardId: I0_2<Int?> = I0_2.a_2.b,
)
