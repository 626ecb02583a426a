/*
 * Converts the pickup-ticket fragment between GraphQL JSON responses and PickupTicketFragmentV2
 * model objects, with one adapter per nested selection. TicketAdapter reads the top-level object
 * and sends each nested object or list to the matching nested adapter through obj() and list().
 * Most nested adapters read only __typename and then rewind the reader so a shared fragment
 * adapter can read the same object again. Because of that rewind, their callers wrap them with
 * obj(true). fromJson stops with missingField when a required key is absent, and toJson writes
 * every field in a fixed order.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeISOType
import no.calvadex.lib.api.operations.type.DateTimeScalar

/**
 * Holds the adapters as stateless singleton objects, so any number of reads and writes can share
 * them.
 */
object PickupTicketFragmentV2Adapters {
  object PriceAdapter : Adapter<PickupTicketFragmentV2.Price> {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * branch numbers in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PickupTicketFragmentV2.Price {
      var __typename: String? = null
      while (true) {
        // selectName returns the index of the next listed key. The loop ends on the else branch
        // once no further listed key is found, so the JSON key order does not matter. If a key
        // appears twice, the later value overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so start over
      reader.rewind()
      // Parses the same object again as a price breakdown, so the model holds both the type name
      // and the fragment's fields.
      val priceWithVatPercentageFragment = PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
      // missingField does not return normally, so __typename is known to be non-null past this
      // check. The check runs after the fragment read, so an error inside the fragment is reported
      // before a missing type name.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return PickupTicketFragmentV2.Price(
        __typename = __typename,
        priceWithVatPercentageFragment = priceWithVatPercentageFragment,
      )
    }

    /**
     * Writes only the field names and values; the enclosing obj() adapter writes the braces around
     * them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: PickupTicketFragmentV2.Price) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's output goes into the current object
      // next to __typename, not under its own key.
      PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
    }
  }

  /**
   * Reads a flat object with no fragment and no rewind, which is why TicketAdapter wraps it with
   * obj() and not obj(true).
   */
  object RefundableAdapter : Adapter<PickupTicketFragmentV2.Refundable> {
    val RESPONSE_NAMES: List<String> = listOf(
        "feeAmount",
        "isRefundable",
        "refundableAmount",
        "restAmount",
    )

    /**
     * The locals start as null so the checks after the loop can tell an absent key from a present
     * one.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PickupTicketFragmentV2.Refundable {
      var feeAmount: Double? = null
      var isRefundable: Boolean? = null
      var refundableAmount: Double? = null
      var restAmount: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> feeAmount =
              DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> isRefundable =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> refundableAmount =
              DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> restAmount =
              DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four keys are required. The first absent one, in this order, ends the read; for
      // example, an object with only isRefundable set fails on feeAmount.
      if (feeAmount == null) {
        missingField(reader, "feeAmount")
      }
      if (isRefundable == null) {
        missingField(reader, "isRefundable")
      }
      if (refundableAmount == null) {
        missingField(reader, "refundableAmount")
      }
      if (restAmount == null) {
        missingField(reader, "restAmount")
      }
      return PickupTicketFragmentV2.Refundable(
        feeAmount = feeAmount,
        isRefundable = isRefundable,
        refundableAmount = refundableAmount,
        restAmount = restAmount,
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES, whatever order they had in the
     * input.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: PickupTicketFragmentV2.Refundable) {
      writer.name("feeAmount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.feeAmount)
      writer.name("isRefundable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isRefundable)
      writer.name("refundableAmount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.refundableAmount)
      writer.name("restAmount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.restAmount)
    }
  }

  /**
   * Follows the same pattern as PriceAdapter: read __typename, rewind, then read the named-entity
   * fragment from the same object.
   */
  object ZoneAdapter : Adapter<PickupTicketFragmentV2.ZoneList> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PickupTicketFragmentV2.ZoneList {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so start over
      reader.rewind()
      // The rewind just above makes this read start again at the first key of the zone object.
      val zoneFragmentV2 = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return PickupTicketFragmentV2.ZoneList(
        __typename = __typename,
        zoneFragmentV2 = zoneFragmentV2,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: PickupTicketFragmentV2.ZoneList) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
    }
  }

  /**
   * Built the same way as PriceAdapter and uses the same price breakdown fragment, but produces a
   * BasePrice model.
   */
  object BasePriceAdapter : Adapter<PickupTicketFragmentV2.BasePrice> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PickupTicketFragmentV2.BasePrice {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so start over
      reader.rewind()
      // This second pass over the rewound object fills the price breakdown part of the base price.
      val priceWithVatPercentageFragment = PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return PickupTicketFragmentV2.BasePrice(
        __typename = __typename,
        priceWithVatPercentageFragment = priceWithVatPercentageFragment,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: PickupTicketFragmentV2.BasePrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
    }
  }

  /**
   * Pairs __typename with a key-value fragment read from the same object after a rewind.
   */
  object ExtraFieldAdapter : Adapter<PickupTicketFragmentV2.ExtraField> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PickupTicketFragmentV2.ExtraField {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so start over
      reader.rewind()
      val extraFieldFragment = KeyValueAdapters.KeyValueAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return PickupTicketFragmentV2.ExtraField(
        __typename = __typename,
        extraFieldFragment = extraFieldFragment,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: PickupTicketFragmentV2.ExtraField) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      KeyValueAdapters.KeyValueAdapter.toJson(writer, customScalarAdapters, value.extraFieldFragment)
    }
  }

  /**
   * Pairs __typename with the passenger count fragment read from the same object after a rewind.
   */
  object PassengerAdapter : Adapter<PickupTicketFragmentV2.Passenger> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PickupTicketFragmentV2.Passenger {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so start over
      reader.rewind()
      // Each passenger object in the list is read twice: once for __typename and once here after
      // the rewind.
      val passengerFragmentV2 = PassengerFragmentV2Adapters.PassengerCountAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return PickupTicketFragmentV2.Passenger(
        __typename = __typename,
        passengerFragmentV2 = passengerFragmentV2,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: PickupTicketFragmentV2.Passenger) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PassengerFragmentV2Adapters.PassengerCountAdapter.toJson(writer, customScalarAdapters, value.passengerFragmentV2)
    }
  }

  /**
   * Reads a flat object without rewinding, so TicketAdapter calls it through obj() without
   * buffering.
   */
  object ReadableTicketTypeAdapter : Adapter<PickupTicketFragmentV2.ReadableTicketType> {
    val RESPONSE_NAMES: List<String> = listOf(
        "description",
        "productName",
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        PickupTicketFragmentV2.ReadableTicketType {
      var description: String? = null
      var productName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // description may be absent or JSON null and then stays null, because it has no
          // missingField check.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> productName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // productName is the only required key here; an object holding just description fails at
      // this check.
      if (productName == null) {
        missingField(reader, "productName")
      }
      return PickupTicketFragmentV2.ReadableTicketType(
        description = description,
        productName = productName,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: PickupTicketFragmentV2.ReadableTicketType) {
      writer.name("description")
      // A null description is written as an explicit JSON null rather than left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("productName")
      StringAdapter.toJson(writer, customScalarAdapters, value.productName)
    }
  }

  /**
   * Reads __typename, rewinds, and then reads the icon fragment from the same object. The nested
   * IconAdapters.IconAdapter of the same name is a different adapter.
   */
  object IconAdapter : Adapter<PickupTicketFragmentV2.Icon> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PickupTicketFragmentV2.Icon {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so start over
      reader.rewind()
      // The outer adapter is qualified here so this call goes to the fragment adapter and not back
      // to this object.
      val iconFragment = IconAdapters.IconAdapter.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return PickupTicketFragmentV2.Icon(
        __typename = __typename,
        iconFragment = iconFragment,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: PickupTicketFragmentV2.Icon) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      IconAdapters.IconAdapter.toJson(writer, customScalarAdapters, value.iconFragment)
    }
  }

  object TicketAdapter : Adapter<PickupTicketFragmentV2> {
    /**
     * Eighteen names, so selectName returns 0 to 17. For example, a "readableTicketType" key gives
     * 10, and branch 10 routes it to ReadableTicketTypeAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "ticketType",
        "orderId",
        "validAllZones",
        "zoneList",
        "basePrice",
        "expirationDate",
        "extraFields",
        "passengers",
        "tags",
        "readableTicketType",
        "price",
        "readableId",
        "excludedTransportModes",
        "refundable",
        "pickupCode",
        "pickupExpirationDate",
        "icon",
    )

    /**
     * Collects each key into a nullable local, checks the required ones, and then builds the model
     * in a single constructor call.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PickupTicketFragmentV2 {
      var id: String? = null
      var ticketType: String? = null
      var orderId: String? = null
      var validAllZones: Boolean? = null
      var zoneList: List<PickupTicketFragmentV2.ZoneList>? = null
      var basePrice: PickupTicketFragmentV2.BasePrice? = null
      var expirationDate: OffsetDateTime? = null
      var extraFields: List<PickupTicketFragmentV2.ExtraField>? = null
      var passengers: List<PickupTicketFragmentV2.Passenger>? = null
      var tags: List<String>? = null
      var readableTicketType: PickupTicketFragmentV2.ReadableTicketType? = null
      var price: PickupTicketFragmentV2.Price? = null
      var readableId: String? = null
      var excludedTransportModes: List<String>? = null
      var refundable: PickupTicketFragmentV2.Refundable? = null
      var pickupCode: String? = null
      var pickupExpirationDate: OffsetDateTime? = null
      var icon: PickupTicketFragmentV2.Icon? = null
      // Any listed key can arrive in any order; each branch consumes exactly that key's value
      // before the next selectName call.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> ticketType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> validAllZones =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each zone object so ZoneAdapter's rewind has something to go back
          // to. list() reads the surrounding JSON array.
          4 -> zoneList =
              ZoneAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          5 -> basePrice =
              BasePriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // The adapter is looked up in customScalarAdapters by scalar type. nullable() turns a
          // JSON null into a null OffsetDateTime, and there is no missingField check for this key.
          6 -> expirationDate =
              customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
          7 -> extraFields =
              ExtraFieldAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          8 -> passengers =
              PassengerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          9 -> tags =
              StringAdapter.list().fromJson(reader, customScalarAdapters)
          // Plain obj() is enough here because ReadableTicketTypeAdapter never rewinds.
          10 -> readableTicketType =
              ReadableTicketTypeAdapter.obj().fromJson(reader, customScalarAdapters)
          11 -> price =
              PriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
          12 -> readableId = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> excludedTransportModes =
              StringAdapter.list().fromJson(reader, customScalarAdapters)
          // Plain obj() is enough because RefundableAdapter reads its four keys in one pass.
          14 -> refundable =
              RefundableAdapter.obj().fromJson(reader, customScalarAdapters)
          // pickupCode is optional: a JSON null or an absent key leaves it null.
          15 -> pickupCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses a different scalar type from expirationDate, so the two dates can be parsed by
          // different registered adapters.
          16 -> pickupExpirationDate =
              customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
          17 -> icon =
              IconAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fifteen keys are required. expirationDate, pickupCode and pickupExpirationDate are the
      // only ones not checked, so they may end up null.
      if (id == null) {
        missingField(reader, "id")
      }
      if (ticketType == null) {
        missingField(reader, "ticketType")
      }
      if (orderId == null) {
        missingField(reader, "orderId")
      }
      if (validAllZones == null) {
        missingField(reader, "validAllZones")
      }
      if (zoneList == null) {
        missingField(reader, "zoneList")
      }
      if (basePrice == null) {
        missingField(reader, "basePrice")
      }
      if (extraFields == null) {
        missingField(reader, "extraFields")
      }
      if (passengers == null) {
        missingField(reader, "passengers")
      }
      if (tags == null) {
        missingField(reader, "tags")
      }
      if (readableTicketType == null) {
        missingField(reader, "readableTicketType")
      }
      if (price == null) {
        missingField(reader, "price")
      }
      if (readableId == null) {
        missingField(reader, "readableId")
      }
      if (excludedTransportModes == null) {
        missingField(reader, "excludedTransportModes")
      }
      if (refundable == null) {
        missingField(reader, "refundable")
      }
      if (icon == null) {
        missingField(reader, "icon")
      }
      // The checks above have stopped the read if a required key is absent, so every required
      // argument here has a value.
      return PickupTicketFragmentV2(
        id = id,
        ticketType = ticketType,
        orderId = orderId,
        validAllZones = validAllZones,
        zoneList = zoneList,
        basePrice = basePrice,
        expirationDate = expirationDate,
        extraFields = extraFields,
        passengers = passengers,
        tags = tags,
        readableTicketType = readableTicketType,
        price = price,
        readableId = readableId,
        excludedTransportModes = excludedTransportModes,
        refundable = refundable,
        pickupCode = pickupCode,
        pickupExpirationDate = pickupExpirationDate,
        icon = icon,
      )
    }

    /**
     * Writes all eighteen keys in RESPONSE_NAMES order, including those whose value is null, using
     * the same adapters that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: PickupTicketFragmentV2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("ticketType")
      StringAdapter.toJson(writer, customScalarAdapters, value.ticketType)
      writer.name("orderId")
      StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
      writer.name("validAllZones")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
      writer.name("zoneList")
      // The same obj(true).list() chain as in fromJson, so the output array holds one object per
      // zone, each with __typename and the fragment fields.
      ZoneAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zoneList)
      writer.name("basePrice")
      BasePriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.basePrice)
      writer.name("expirationDate")
      // Must use the same scalar type as the read path so the date is formatted by the adapter
      // that parses it.
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
      writer.name("extraFields")
      ExtraFieldAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.extraFields)
      writer.name("passengers")
      PassengerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.passengers)
      writer.name("tags")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
      writer.name("readableTicketType")
      ReadableTicketTypeAdapter.obj().toJson(writer, customScalarAdapters, value.readableTicketType)
      writer.name("price")
      PriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
      writer.name("readableId")
      StringAdapter.toJson(writer, customScalarAdapters, value.readableId)
      writer.name("excludedTransportModes")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.excludedTransportModes)
      writer.name("refundable")
      RefundableAdapter.obj().toJson(writer, customScalarAdapters, value.refundable)
      writer.name("pickupCode")
      // A null pickupCode is written as JSON null, so the key is always present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickupCode)
      writer.name("pickupExpirationDate")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.pickupExpirationDate)
      writer.name("icon")
      // icon is required when reading but is written through the same buffered wrapper used to
      // read it.
      IconAdapter.obj(true).toJson(writer, customScalarAdapters, value.icon)
    }
  }
}
