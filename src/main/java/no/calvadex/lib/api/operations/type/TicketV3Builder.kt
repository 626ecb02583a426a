package no.calvadex.lib.api.operations.type

import app.api.adapters.RegionStringAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.r_2
import java.time.OffsetDateTime

/**
 * Builds a TicketDeliveryTicket property by property. The init block sets the typename to
 * Ticket_v3, and b() produces the result.
 */
@N_2
class TicketV3Builder(customScalarAdapters: K_2) : C0_2<TicketDeliveryTicket>(
    customScalarAdapters
) {
  var orderId: String by c()

  var isReceiptAvailable: Boolean by c()

  var id: String by c()

  var ticketType: String by c()

  /**
   * Date-time properties get their values through the adapter that customScalarAdapters returns
   * for DateTimeISOType, not through c().
   */
  var activationDate: OffsetDateTime by r_2(customScalarAdapters.h(DateTimeISOType.type))

  /**
   * The nullable date-time properties wrap that same adapter in b_2.f. Only the non-null
   * activationDate uses it unwrapped.
   */
  var expirationDate: OffsetDateTime? by
      r_2(b_2.f(customScalarAdapters.h(DateTimeISOType.type)))

  var passengers: List<Passenger> by c()

  var canStartAlroTix: Boolean? by c()

  var alroTix: Event? by c()

  var state: TicketValidity by r_2(RegionStringAdapter)

  var control: TicketControlV2Data? by c()

  var readableId: String by c()

  var readableTicketType: ProductTextMap by c()

  var icon: GroveMap by c()

  var excludedTransportModes: List<String> by c()

  var zoneList: List<Zone3> by c()

  var validAllZones: Boolean by c()

  var price: OperationResult by c()

  var basePrice: OperationResult by c()

  var tags: List<String> by c()

  var extraFields: List<ListValue2> by c()

  var refundable: RefundableTicketInformationData by c()

  var zoneTicketType: String by c()

  var zoneFrom: Zone3 by c()

  var zoneTo: Zone3? by c()

  var numberOfZones: Int by c()

  var isExpired: Boolean by c()

  var canBuyDrabeNex: Boolean by c()

  var isActiveOnThisDevice: Boolean by c()

  var lastDeviceChange: OffsetDateTime? by
      r_2(b_2.f(customScalarAdapters.h(DateTimeISOType.type)))

  var remainingDeviceChanges: Int by c()

  var completedDeviceChanges: Int by c()

  var extraDeviceChanges: Int by c()

  var extendsTicket: String? by c()

  var lastTimeChange: OffsetDateTime? by
      r_2(b_2.f(customScalarAdapters.h(DateTimeISOType.type)))

  var lastPossibleStartTime: OffsetDateTime? by
      r_2(b_2.f(customScalarAdapters.h(DateTimeISOType.type)))

  var completedActivationTimeChanges: Int by c()

  var remainingActivationTimeChanges: Int by c()

  var showCopyTicketNumber: Boolean by c()

  /**
   * Holds the same type this builder produces, so tickets can nest.
   */
  var supplementaryTickets: List<TicketDeliveryTicket> by c()

  init {
    // Registers the GraphQL typename of the built object
    g("Ticket_v3")
  }

  override fun b(): TicketDeliveryTicket {
    return TicketDeliveryTicket(c())
  }
}
