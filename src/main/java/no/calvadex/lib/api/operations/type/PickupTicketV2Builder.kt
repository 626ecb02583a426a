/*
 * Apollo data builder for PickupTicket_v2 test data: each property setter records one named field,
 * and build() wraps the collected fields in a RootResult. All plain properties share the single
 * inherited __fields map, each under a key equal to its own name, while the two date properties go
 * through BuilderProperty delegates backed by scalar adapters. Setters may be called in any order,
 * but every getter needs its field set first. build() does not check that required fields were
 * provided.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime

@DataBuilderDsl
class PickupTicketV2Builder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<RootResult>(customScalarAdapters) {
  /**
   * Like every other *Values map here, this holds a reference to __fields itself, not a copy, so
   * writes through any of them land in the one map that build() passes on.
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val pickupCodeValues: MutableMap<String, Any?> = __fields

  // Custom scalar values are converted through their adapter when stored and read
  private val pickupExpirationDateValue: BuilderProperty<OffsetDateTime?> =
      BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())

  private val readableIdValues: MutableMap<String, Any?> = __fields

  private val orderIdValues: MutableMap<String, Any?> = __fields

  private val ticketTypeValues: MutableMap<String, Any?> = __fields

  private val readableTicketTypeValues: MutableMap<String, Any?> = __fields

  private val passengersValues: MutableMap<String, Any?> = __fields

  private val iconValues: MutableMap<String, Any?> = __fields

  private val excludedTransportModesValues: MutableMap<String, Any?> = __fields

  private val zoneListValues: MutableMap<String, Any?> = __fields

  private val validAllZonesValues: MutableMap<String, Any?> = __fields

  /**
   * Adapted through DateTimeISOType, unlike pickupExpirationDate, which uses DateTimeScalar;
   * nullable() lets a null date be stored.
   */
  private val expirationDateValue: BuilderProperty<OffsetDateTime?> =
      BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable())

  private val priceValues: MutableMap<String, Any?> = __fields

  private val basePriceValues: MutableMap<String, Any?> = __fields

  private val tagsValues: MutableMap<String, Any?> = __fields

  private val extraFieldsValues: MutableMap<String, Any?> = __fields

  private val refundableValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "PickupTicket_v2"
  }

  /**
   * Map.getValue throws NoSuchElementException if the key was never assigned, so reading before
   * setting fails; the cast then fails if a value of another type sits under the key.
   */
  var basePrice: PriceWithVatPercentageMap
    get() = basePriceValues.getValue("basePrice") as PriceWithVatPercentageMap

    set(value) {
      basePriceValues["basePrice"] = value
    }

  /**
   * The List<String> cast is unchecked, so a list holding other element types passes here and
   * fails only when an element is used as a String.
   */
  var excludedTransportModes: List<String>
    get() = excludedTransportModesValues.getValue("excludedTransportModes") as List<String>

    set(value) {
      excludedTransportModesValues["excludedTransportModes"] = value
    }

  /**
   * Delegates to the BuilderProperty, handing it this property's reference, instead of indexing a
   * map key directly.
   */
  var expirationDate: OffsetDateTime?
    get() = expirationDateValue.getValue(this, this::expirationDate)

    set(value) {
      expirationDateValue.setValue(this, this::expirationDate, value)
    }

  var extraFields: List<ExtraInfoFieldMap>
    get() = extraFieldsValues.getValue("extraFields") as List<ExtraInfoFieldMap>

    set(value) {
      extraFieldsValues["extraFields"] = value
    }

  var icon: IconMap
    get() = iconValues.getValue("icon") as IconMap

    set(value) {
      iconValues["icon"] = value
    }

  var id: String
    get() = idValues.getValue("id") as String

    set(value) {
      idValues["id"] = value
    }

  var orderId: String
    get() = orderIdValues.getValue("orderId") as String

    set(value) {
      orderIdValues["orderId"] = value
    }

  var passengers: List<Passenger>
    get() = passengersValues.getValue("passengers") as List<Passenger>

    set(value) {
      passengersValues["passengers"] = value
    }

  /**
   * For a nullable field, assigning null stores an explicit null entry and the getter then returns
   * null; with no entry at all the getter still throws.
   */
  var pickupCode: String?
    get() = pickupCodeValues.getValue("pickupCode") as String?

    set(value) {
      pickupCodeValues["pickupCode"] = value
    }

  var pickupExpirationDate: OffsetDateTime?
    get() = pickupExpirationDateValue.getValue(this, this::pickupExpirationDate)

    set(value) {
      pickupExpirationDateValue.setValue(this, this::pickupExpirationDate, value)
    }

  var price: PriceWithVatPercentageMap
    get() = priceValues.getValue("price") as PriceWithVatPercentageMap

    set(value) {
      priceValues["price"] = value
    }

  var readableId: String
    get() = readableIdValues.getValue("readableId") as String

    set(value) {
      readableIdValues["readableId"] = value
    }

  var readableTicketType: ProductTextMap
    get() = readableTicketTypeValues.getValue("readableTicketType") as ProductTextMap

    set(value) {
      readableTicketTypeValues["readableTicketType"] = value
    }

  var refundable: RefundableTicketInformationMap
    get() = refundableValues.getValue("refundable") as RefundableTicketInformationMap

    set(value) {
      refundableValues["refundable"] = value
    }

  var tags: List<String>
    get() = tagsValues.getValue("tags") as List<String>

    set(value) {
      tagsValues["tags"] = value
    }

  var ticketType: String
    get() = ticketTypeValues.getValue("ticketType") as String

    set(value) {
      ticketTypeValues["ticketType"] = value
    }

  var validAllZones: Boolean
    get() = validAllZonesValues.getValue("validAllZones") as Boolean

    set(value) {
      validAllZonesValues["validAllZones"] = value
    }

  var zoneList: List<Zone3>
    get() = zoneListValues.getValue("zoneList") as List<Zone3>

    set(value) {
      zoneListValues["zoneList"] = value
    }

  /**
   * Wraps __fields with whatever keys were set; no required field is checked at this point.
   */
  override fun build(): RootResult = RootResult(
      __fields
  )
}
