/*
 * Assembles a Ticket_v2 object as a map of field names to values through Apollo's data builder
 * DSL. Every *Values field is another reference to the single inherited __fields map, so each
 * plain setter writes one key and each getter reads that key back with a cast. Four properties
 * delegate to BuilderProperty with an adapter instead. The typename is stored at construction,
 * properties may be set in any order, and build() wraps whatever keys are present in a
 * Ticket_v2Map.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.ChannelAdapter
import app.api.adapters.RegionStringAdapter
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import java.time.OffsetDateTime

/**
 * Builder for `Ticket_v2` objects.
 */
@DataBuilderDsl
public class TicketV2Builder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Ticket_v2Map>(customScalarAdapters) {
  /**
   * Each *Values field below is assigned the same __fields reference rather than a copy, so all of
   * them read and write one shared map, and the different names only change which field the code
   * mentions.
   */
  private val orderIdValues = __fields

  private val hasReceiptValues = __fields

  private val isReceiptReadyValues = __fields

  private val idValues = __fields

  /**
   * ticketType and state use a BuilderProperty delegate with the named adapter, so their reads and
   * writes go through that delegate's getValue and setValue rather than a direct map access.
   */
  private val ticketTypeAdapter = BuilderProperty<TicketType2>(ChannelAdapter)

  /**
   * The adapter is looked up with DateTimeScalar.type from the customScalarAdapters passed at
   * construction, so the adapter registered there decides how OffsetDateTime values are handled.
   * Activation and expiration each get their own delegate.
   */
  private val activationDateAdapter =
      BuilderProperty<OffsetDateTime>(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

  private val expirationDateAdapter =
      BuilderProperty<OffsetDateTime>(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

  private val passengersValues = __fields

  private val canStartAlroTixValues = __fields

  private val alroTixValues = __fields

  private val stateAdapter = BuilderProperty<TicketValidity>(RegionStringAdapter)

  private val readableIdValues = __fields

  private val ticketTypeTextValues = __fields

  private val zoneFromValues = __fields

  private val zoneToValues = __fields

  private val zoneListValues = __fields

  private val numberOfZonesValues = __fields

  private val validAllZonesValues = __fields

  private val priceValues = __fields

  private val basePriceValues = __fields

  private val isActiveOnThisDeviceValues = __fields

  private val remainingDeviceChangesValues = __fields

  private val completedDeviceChangesValues = __fields

  private val supplementaryTicketsValues = __fields

  private val extendsTicketValues = __fields

  private val completedActivationTimeChangesValues = __fields

  private val remainingActivationTimeChangesValues = __fields

  private val tagsValues = __fields

  private val refundableValues = __fields

  init {
    // Sets the typename as soon as the builder is created, so it is in __fields even if no other
    // property is set before build().
    __typename = "Ticket_v2"
  }

  /**
   * Wraps the current __fields in a Ticket_v2Map, and nothing here checks that non-null properties
   * such as id or orderId were set first.
   */
  public override fun build(): Ticket_v2Map = Ticket_v2Map(__fields)

  /**
   * Unique id connected to order
   */
  public var orderId: String
    get() = orderIdValues.getValue("orderId") as String
    set(`value`) {
      // The key written here must be the same string the getter reads, or the round trip breaks.
      // The getter's `as String` cast fails when the key holds null or a value that is not a
      // String.
      orderIdValues.put("orderId", value)
    }

  /**
   * Indicates whether this ticket can generate a receipt.
   */
  public var hasReceipt: Boolean
    get() = hasReceiptValues.getValue("hasReceipt") as Boolean
    set(`value`) {
      hasReceiptValues.put("hasReceipt", value)
    }

  /**
   * Indicates whether this ticket have generated a receipt that is ready for fetching
   */
  public var isReceiptReady: Boolean
    get() = isReceiptReadyValues.getValue("isReceiptReady") as Boolean
    set(`value`) {
      isReceiptReadyValues.put("isReceiptReady", value)
    }

  /**
   * The id of the ticket
   */
  public var id: String
    get() = idValues.getValue("id") as String
    set(`value`) {
      idValues.put("id", value)
    }

  /**
   * Ticket type
   */
  public var ticketType: TicketType2 by ticketTypeAdapter

  public var activationDate: OffsetDateTime by activationDateAdapter

  /**
   * The date when the ticket stops being valid
   */
  public var expirationDate: OffsetDateTime by expirationDateAdapter

  /**
   * List of passengers using ticket
   */
  public var passengers: List<Passenger>
    get() = passengersValues.getValue("passengers") as List<Passenger>
    set(`value`) {
      // The List cast is unchecked because of type erasure: the getter only confirms that a List
      // is stored, so an element of the wrong type fails later, at the point where it is used as a
      // Passenger.
      passengersValues.put("passengers", value)
    }

  /**
   * Nullable properties cast with `as Boolean?`, so a stored null reads back as null instead of
   * failing the way the non-null casts do.
   */
  public var canStartAlroTix: Boolean?
    get() = canStartAlroTixValues.getValue("canStartAlroTix") as Boolean?
    set(`value`) {
      canStartAlroTixValues.put("canStartAlroTix", value)
    }

  public var alroTix: Event?
    get() = alroTixValues.getValue("alroTix") as Event?
    set(`value`) {
      alroTixValues.put("alroTix", value)
    }

  /**
   * The state of the ticket
   */
  public var state: TicketValidity by stateAdapter

  /**
   * A readable id for the ticket
   */
  public var readableId: String
    get() = readableIdValues.getValue("readableId") as String
    set(`value`) {
      readableIdValues.put("readableId", value)
    }

  /**
   * A text for the ticket type, to show user.
   */
  public var ticketTypeText: TextMap?
    get() = ticketTypeTextValues.getValue("ticketTypeText") as TextMap?
    set(`value`) {
      ticketTypeTextValues.put("ticketTypeText", value)
    }

  /**
   * Ticket validity from zone.
   */
  public var zoneFrom: Zone2
    get() = zoneFromValues.getValue("zoneFrom") as Zone2
    set(`value`) {
      zoneFromValues.put("zoneFrom", value)
    }

  /**
   * Ticket validity to zone.
   */
  public var zoneTo: Zone2?
    get() = zoneToValues.getValue("zoneTo") as Zone2?
    set(`value`) {
      zoneToValues.put("zoneTo", value)
    }

  /**
   * Ticket validity zones
   */
  public var zoneList: List<Zone2>
    get() = zoneListValues.getValue("zoneList") as List<Zone2>
    set(`value`) {
      zoneListValues.put("zoneList", value)
    }

  /**
   * The number of zones included in this tickets validity.
   */
  public var numberOfZones: Int
    get() = (numberOfZonesValues.getValue("numberOfZones") as Number).toInt()
    set(`value`) {
      // The getter goes through Number.toInt(), so a stored Long or Double also reads as an Int:
      // 3L gives 3, and 2.7 gives 2 because toInt truncates toward zero. The setter itself always
      // stores an Int.
      numberOfZonesValues.put("numberOfZones", value)
    }

  /**
   * Indicates whether this ticket is valid in all zones
   */
  public var validAllZones: Boolean
    get() = validAllZonesValues.getValue("validAllZones") as Boolean
    set(`value`) {
      validAllZonesValues.put("validAllZones", value)
    }

  /**
   * Price
   */
  public var price: OperationResult
    get() = priceValues.getValue("price") as OperationResult
    set(`value`) {
      priceValues.put("price", value)
    }

  /**
   * Base price.
   */
  public var basePrice: OperationResult
    get() = basePriceValues.getValue("basePrice") as OperationResult
    set(`value`) {
      basePriceValues.put("basePrice", value)
    }

  /**
   * Indicates whether this ticket is active on the current device.
   */
  public var isActiveOnThisDevice: Boolean
    get() = isActiveOnThisDeviceValues.getValue("isActiveOnThisDevice") as Boolean
    set(`value`) {
      isActiveOnThisDeviceValues.put("isActiveOnThisDevice", value)
    }

  /**
   * Remaining device changes allowed.
   */
  public var remainingDeviceChanges: Int?
    get() = remainingDeviceChangesValues.getValue("remainingDeviceChanges") as Int?
    set(`value`) {
      // Unlike numberOfZones, this getter casts straight to Int?, so a Long stored under this key
      // fails the cast instead of being converted.
      remainingDeviceChangesValues.put("remainingDeviceChanges", value)
    }

  /**
   * Number of completed device changes.
   */
  public var completedDeviceChanges: Int?
    get() = completedDeviceChangesValues.getValue("completedDeviceChanges") as Int?
    set(`value`) {
      completedDeviceChangesValues.put("completedDeviceChanges", value)
    }

  /**
   * List of supplementary tickets
   */
  public var supplementaryTickets: List<Ticket_v2Map>
    get() = supplementaryTicketsValues.getValue("supplementaryTickets") as List<Ticket_v2Map>
    set(`value`) {
      // Holds Ticket_v2Map values that have already been built, for example the result of another
      // TicketV2Builder's build().
      supplementaryTicketsValues.put("supplementaryTickets", value)
    }

  /**
   * Parent/main ticket this ticket extends
   */
  public var extendsTicket: Ticket_v2Map?
    get() = extendsTicketValues.getValue("extendsTicket") as Ticket_v2Map?
    set(`value`) {
      extendsTicketValues.put("extendsTicket", value)
    }

  /**
   * Represents the amount of changes already executed (not remaining)
   */
  public var completedActivationTimeChanges: Int?
    get() = completedActivationTimeChangesValues.getValue("completedActivationTimeChanges") as Int?
    set(`value`) {
      completedActivationTimeChangesValues.put("completedActivationTimeChanges", value)
    }

  public var remainingActivationTimeChanges: Int?
    get() = remainingActivationTimeChangesValues.getValue("remainingActivationTimeChanges") as Int?
    set(`value`) {
      remainingActivationTimeChangesValues.put("remainingActivationTimeChanges", value)
    }

  /**
   * A list of tags related to the ticket.
   */
  public var tags: List<String>
    get() = tagsValues.getValue("tags") as List<String>
    set(`value`) {
      tagsValues.put("tags", value)
    }

  public var refundable: RefundableTicketInformationData
    get() = refundableValues.getValue("refundable") as RefundableTicketInformationData
    set(`value`) {
      refundableValues.put("refundable", value)
    }
}
