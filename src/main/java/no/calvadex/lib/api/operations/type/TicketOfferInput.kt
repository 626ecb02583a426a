/*
 * Pairs a builder-scope helper that configures and builds an OpeningHoursBuilder with the
 * TicketOfferInput data class of offer request values.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime

public fun BuilderScope.ticketOfferInput(block: Function1<OpeningHoursBuilder, Unit>): OpeningHours {
    val builder: OpeningHoursBuilder = OpeningHoursBuilder(customScalarAdapters)
    block.invoke(builder)
    return builder.build()
}

/**
 * Optional fields default to Absent, meaning they are omitted from the request, which differs from
 * Present(null) on the nullable ones.
 */
public data class TicketOfferInput(
  val zoneFrom: String,
  val zoneTo: String,
  val zoneList: Optional<List<String>> = Optional.Absent,
  val ticketType: TicketType2,
  val passengers: List<PassengerInput2>,
  val extendsTicketId: Optional<String?> = Optional.Absent,
  val zonesReceivedFrom: Optional<ZonesReceivedFrom?> = Optional.Absent,
  val activationDate: Optional<OffsetDateTime?> = Optional.Absent,
  val isPickup: Optional<Boolean?> = Optional.Absent,
)
