/*
 * Collects the fields of a Ticket_v3 object through mutable properties and turns them into a
 * TicketDeliveryTicket. Most properties keep their values in the inherited __fields map. The
 * date-time properties and state are delegated to BuilderProperty with an adapter instead. A
 * caller sets the properties it needs and then calls build.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.RegionStringAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.nullable

/**
 * The customScalarAdapters passed to ObjectBuilder are also used by the date-time delegates below,
 * so the builder must receive adapters that can return one for DateTimeISOType.
 */
@DataBuilderDsl
class TicketV3Builder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TicketDeliveryTicket>(
    customScalarAdapters
) {
  var orderId: String by __fields

  var isReceiptAvailable: Boolean by __fields

  var id: String by __fields

  var ticketType: String by __fields

  /**
   * Date-time properties get their values through the adapter that customScalarAdapters returns
   * for DateTimeISOType, not through __fields.
   */
  var activationDate: OffsetDateTime by BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeISOType.type))

  /**
   * The nullable date-time properties wrap that same adapter in BooleanAdapter. Only the non-null
   * activationDate uses it unwrapped.
   */
  var expirationDate: OffsetDateTime? by
      BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type)).nullable())

  var passengers: List<Passenger> by __fields

  var canStartAlroTix: Boolean? by __fields

  var alroTix: Event? by __fields

  /**
   * state is the one non-date property backed by an adapter rather than __fields, and that adapter
   * is RegionStringAdapter, not one taken from customScalarAdapters.
   */
  var state: TicketValidity by BuilderProperty(RegionStringAdapter)

  var control: TicketControlV2Data? by __fields

  var readableId: String by __fields

  var readableTicketType: ProductTextMap by __fields

  var icon: GroveMap by __fields

  var excludedTransportModes: List<String> by __fields

  var zoneList: List<Zone3> by __fields

  var validAllZones: Boolean by __fields

  var price: OperationResult by __fields

  var basePrice: OperationResult by __fields

  var tags: List<String> by __fields

  var extraFields: List<ExtraInfoFieldMap> by __fields

  var refundable: RefundableTicketInformationData by __fields

  var zoneTicketType: String by __fields

  var zoneFrom: Zone3 by __fields

  var zoneTo: Zone3? by __fields

  var numberOfZones: Int by __fields

  var isExpired: Boolean by __fields

  var canBuyDrabeNex: Boolean by __fields

  var isActiveOnThisDevice: Boolean by __fields

  /**
   * Like expirationDate, lastDeviceChange, lastTimeChange and lastPossibleStartTime each create
   * their own nullable adapter from customScalarAdapters when the builder is constructed, so null
   * is a permitted value for all four.
   */
  var lastDeviceChange: OffsetDateTime? by
      BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type)).nullable())

  var remainingDeviceChanges: Int by __fields

  var completedDeviceChanges: Int by __fields

  var extraDeviceChanges: Int by __fields

  var extendsTicket: String? by __fields

  var lastTimeChange: OffsetDateTime? by
      BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type)).nullable())

  var lastPossibleStartTime: OffsetDateTime? by
      BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type)).nullable())

  var completedActivationTimeChanges: Int by __fields

  var remainingActivationTimeChanges: Int by __fields

  var showCopyTicketNumber: Boolean by __fields

  /**
   * Holds TicketDeliveryTicket values, the same type this builder returns, so a supplementary
   * ticket can itself be made with another TicketV3Builder.
   */
  var supplementaryTickets: List<TicketDeliveryTicket> by __fields

  init {
    // Registers the GraphQL typename of the built object
    __typename = "Ticket_v3"
  }

  /**
   * Does no checking of its own and passes __fields straight to the TicketDeliveryTicket
   * constructor.
   */
  override fun build(): TicketDeliveryTicket {
    return TicketDeliveryTicket(__fields)
  }
}
