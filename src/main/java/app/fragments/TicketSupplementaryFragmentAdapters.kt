/*
 * Converts the ticket fragment between its JSON response form and TicketSupplementaryFragment
 * objects, in both directions, through Apollo Adapter objects. TicketAdapter walks the top-level
 * object field by field and hands each nested object to a smaller adapter here, wrapped in obj(),
 * list() and nullable() to match the field's shape. Seven nested adapters read only __typename
 * themselves, rewind the reader and let another fragment's adapter parse the same object, so they
 * depend on obj(true), which buffers an object so it can be rewound. A required field that never
 * arrives ends parsing through missingField, while optional ones stay null.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.api.adapters.ChannelAdapter
import app.api.adapters.RegionStringAdapter
import app.fragments.TicketSupplementaryFragment.BasePrice
import app.fragments.TicketSupplementaryFragment.ExtendsTicket
import app.fragments.TicketSupplementaryFragment.Passenger
import app.fragments.TicketSupplementaryFragment.Price
import app.fragments.TicketSupplementaryFragment.TicketTypeText
import app.fragments.TicketSupplementaryFragment.ZoneFrom
import app.fragments.TicketSupplementaryFragment.ZoneList
import app.fragments.TicketSupplementaryFragment.ZoneTo
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.TicketType2
import no.calvadex.lib.api.operations.type.TicketValidity
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Holds no mutable state: each adapter is a singleton object and each RESPONSE_NAMES is a
 * read-only list, so one instance serves every response.
 */
object TicketSupplementaryFragmentAdapters {
  public object PriceAdapter : Adapter<Price> {
    /**
     * Only __typename is matched by this adapter; selectName gives 0 for it, and any other result
     * ends the loop, leaving the rest of the object to the fragment adapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Price {
      // Stays null if the object carries no __typename, which is reported only after the fragment
      // has been parsed.
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // Because of the rewind, the fragment adapter sees every field of the object, __typename
      // included. Rewinding needs the object to be buffered, which is why TicketAdapter wraps this
      // adapter with obj(true) rather than plain obj().
      val priceWithVatPercentageFragment =
          PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
      // missingField returns Nothing and throws, so the constructor below is reached only with a
      // non-null typename, and Kotlin smart-casts it to String.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return Price(
        __typename = typename,
        priceWithVatPercentageFragment = priceWithVatPercentageFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Price
    ) {
      // Writes fields only, not braces. The obj() wrapper in TicketAdapter opens and closes the
      // object, and the fragment adapter adds its fields into that same object, so __typename and
      // the fragment's fields sit flat together, as they were read.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters,
          value.priceWithVatPercentageFragment)
    }
  }

  /**
   * Same read and write steps as PriceAdapter with the same price fragment adapter, but it
   * produces BasePrice. TicketAdapter uses it for the basePrice field and PriceAdapter for price.
   */
  public object BasePriceAdapter : Adapter<BasePrice> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BasePrice {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val priceWithVatPercentageFragment =
          PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return BasePrice(
        __typename = typename,
        priceWithVatPercentageFragment = priceWithVatPercentageFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BasePrice
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters,
          value.priceWithVatPercentageFragment)
    }
  }

  /**
   * Reads __typename, rewinds and parses the same object with IdNameAdapter. ZoneToAdapter and
   * ZoneListAdapter follow identical steps and differ only in the type they return and the
   * TicketAdapter field that uses them.
   */
  public object ZoneFromAdapter : Adapter<ZoneFrom> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ZoneFrom {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val zoneFragment = IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return ZoneFrom(
        __typename = typename,
        zoneFragment = zoneFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ZoneFrom
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
    }
  }

  /**
   * TicketAdapter reads zoneTo through nullable(), so a JSON null yields a null ZoneTo without
   * this fromJson being called at all.
   */
  public object ZoneToAdapter : Adapter<ZoneTo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ZoneTo {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val zoneFragment = IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return ZoneTo(
        __typename = typename,
        zoneFragment = zoneFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ZoneTo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
    }
  }

  /**
   * Called once per array element: TicketAdapter applies obj(true) before list(), so for a
   * zoneList of three objects this fromJson runs three times, each time on its own buffered
   * element.
   */
  public object ZoneListAdapter : Adapter<ZoneList> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ZoneList {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val zoneFragment = IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return ZoneList(
        __typename = typename,
        zoneFragment = zoneFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ZoneList
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
    }
  }

  /**
   * The fragment is parsed by PassengerAdapters.PassengerAdapter, a different object with the same
   * simple name. The qualified call is what keeps it from resolving to this object and recursing
   * into itself.
   */
  public object PassengerAdapter : Adapter<Passenger> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Passenger {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val passengerFragment =
          PassengerAdapters.PassengerAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return Passenger(
        __typename = typename,
        passengerFragment = passengerFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Passenger
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PassengerAdapters.PassengerAdapter.toJson(writer, customScalarAdapters,
          value.passengerFragment)
    }
  }

  /**
   * The text fragment comes from LocalizedTextAdapter reading the rewound object. TicketAdapter
   * reads this field through nullable(), so a JSON null gives a null ticketTypeText without
   * reaching this method.
   */
  public object TicketTypeTextAdapter : Adapter<TicketTypeText> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TicketTypeText {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader,
          customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }
      return TicketTypeText(
        __typename = typename,
        textFragment = textFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TicketTypeText
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters,
          value.textFragment)
    }
  }

  /**
   * Unlike the seven adapters above, it reads its single field directly and never rewinds. This is
   * why TicketAdapter can wrap it with plain obj() and no buffering.
   */
  public object ExtendsTicketAdapter : Adapter<ExtendsTicket> {
    /**
     * Any field of the object other than id gives a result with no branch and ends the loop, so
     * nothing else is kept.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ExtendsTicket {
      var id: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without id, or with a null id, throws here. An ExtendsTicket is therefore never
      // built with a null id.
      if (id == null) {
        missingField(reader, "id")
      }
      return ExtendsTicket(
        id = id
      )
    }

    /**
     * Writes only id, the one field fromJson stores. The braces come from the obj() wrapper in
     * TicketAdapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ExtendsTicket
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Parses the whole ticket object in one pass over its fields, collecting each into a local
   * variable, then checks the required ones and builds the fragment.
   */
  public object TicketAdapter : Adapter<TicketSupplementaryFragment> {
    /**
     * The position of each name here is both the index selectName returns and the when branch that
     * handles it. Adding, removing or reordering a name means renumbering the branches to match;
     * for example, readableId sits at index 1 and is handled by branch 1.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "readableId", "ticketType", "orderId",
        "hasReceipt", "isReceiptReady", "ticketTypeText", "passengers", "zoneFrom", "zoneTo",
        "zoneList", "numberOfZones", "validAllZones", "price", "basePrice", "activationDate",
        "expirationDate", "state", "isActiveOnThisDevice", "remainingDeviceChanges",
        "completedDeviceChanges", "completedActivationTimeChanges", "remainingActivationTimeChanges",
        "extendsTicket")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TicketSupplementaryFragment {
      // Every field starts as null. A field the response leaves out either stays null and is
      // reported by missingField below, or is passed on as null if it is optional.
      var id: String? = null
      var readableId: String? = null
      var ticketType: TicketType2? = null
      var orderId: String? = null
      var hasReceipt: Boolean? = null
      var isReceiptReady: Boolean? = null
      var ticketTypeText: TicketTypeText? = null
      var passengers: List<Passenger>? = null
      var zoneFrom: ZoneFrom? = null
      var zoneTo: ZoneTo? = null
      var zoneList: List<ZoneList>? = null
      var numberOfZones: Int? = null
      var validAllZones: Boolean? = null
      var price: Price? = null
      var basePrice: BasePrice? = null
      var activationDate: OffsetDateTime? = null
      var expirationDate: OffsetDateTime? = null
      var state: TicketValidity? = null
      var isActiveOnThisDevice: Boolean? = null
      var remainingDeviceChanges: Int? = null
      var completedDeviceChanges: Int? = null
      var completedActivationTimeChanges: Int? = null
      var remainingActivationTimeChanges: Int? = null
      var extendsTicket: ExtendsTicket? = null
      // Each selected name fills its variable from the matching adapter. A result with no branch
      // ends the loop, after which the checks below run on whatever was collected.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> readableId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> ticketType = ChannelAdapter.fromJson(reader, customScalarAdapters)
          3 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> hasReceipt = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isReceiptReady = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // ticketTypeText is optional. nullable() turns a JSON null into null, and there is no
          // missingField check for it, so an absent field is accepted too.
          6 -> ticketTypeText = TicketTypeTextAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // passengers must be an array. obj(true) buffers each element before list() collects
          // them, as PassengerAdapter's rewind requires. An empty array yields an empty list,
          // which passes the null check below.
          7 -> passengers = PassengerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          // zoneFrom is read without nullable() and is checked by missingField, so it has to
          // arrive as an object. zoneTo on the next line may instead be null or absent.
          8 -> zoneFrom = ZoneFromAdapter.obj(true).fromJson(reader, customScalarAdapters)
          9 -> zoneTo = ZoneToAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> zoneList = ZoneListAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          11 -> numberOfZones = IntAdapter.fromJson(reader, customScalarAdapters)
          12 -> validAllZones = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> price = PriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
          14 -> basePrice = BasePriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // The OffsetDateTime conversion is looked up in customScalarAdapters by
          // DateTimeScalar.type, so it comes from the client's configuration rather than this
          // file. The same lookup is repeated for expirationDate and in toJson.
          15 -> activationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
          16 -> expirationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
          17 -> state = RegionStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> isActiveOnThisDevice = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The four change counters use NullableIntAdapter and have no missingField check, so a
          // null or absent counter stays null and does not stop parsing.
          19 -> remainingDeviceChanges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> completedDeviceChanges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> completedActivationTimeChanges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          22 -> remainingActivationTimeChanges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // extendsTicket uses obj() without buffering because ExtendsTicketAdapter never rewinds,
          // and nullable() lets a JSON null through as null.
          23 -> extendsTicket = ExtendsTicketAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checks run in this order and the first failure throws, so when several required fields are
      // missing, only the earliest one here, starting with id, is named in the error.
      if (id == null) {
        missingField(reader, "id")
      }
      if (readableId == null) {
        missingField(reader, "readableId")
      }
      if (ticketType == null) {
        missingField(reader, "ticketType")
      }
      if (orderId == null) {
        missingField(reader, "orderId")
      }
      if (hasReceipt == null) {
        missingField(reader, "hasReceipt")
      }
      if (isReceiptReady == null) {
        missingField(reader, "isReceiptReady")
      }
      // The nullable fields ticketTypeText and zoneTo have no check between here and zoneList.
      // Their absence is accepted.
      if (passengers == null) {
        missingField(reader, "passengers")
      }
      if (zoneFrom == null) {
        missingField(reader, "zoneFrom")
      }
      if (zoneList == null) {
        missingField(reader, "zoneList")
      }
      if (numberOfZones == null) {
        missingField(reader, "numberOfZones")
      }
      if (validAllZones == null) {
        missingField(reader, "validAllZones")
      }
      if (price == null) {
        missingField(reader, "price")
      }
      if (basePrice == null) {
        missingField(reader, "basePrice")
      }
      if (activationDate == null) {
        missingField(reader, "activationDate")
      }
      if (expirationDate == null) {
        missingField(reader, "expirationDate")
      }
      if (state == null) {
        missingField(reader, "state")
      }
      if (isActiveOnThisDevice == null) {
        missingField(reader, "isActiveOnThisDevice")
      }
      // After the checks, every argument is non-null except ticketTypeText, zoneTo, the four
      // change counters and extendsTicket, which may still be null here.
      return TicketSupplementaryFragment(
        id = id,
        readableId = readableId,
        ticketType = ticketType,
        orderId = orderId,
        hasReceipt = hasReceipt,
        isReceiptReady = isReceiptReady,
        ticketTypeText = ticketTypeText,
        passengers = passengers,
        zoneFrom = zoneFrom,
        zoneTo = zoneTo,
        zoneList = zoneList,
        numberOfZones = numberOfZones,
        validAllZones = validAllZones,
        price = price,
        basePrice = basePrice,
        activationDate = activationDate,
        expirationDate = expirationDate,
        state = state,
        isActiveOnThisDevice = isActiveOnThisDevice,
        remainingDeviceChanges = remainingDeviceChanges,
        completedDeviceChanges = completedDeviceChanges,
        completedActivationTimeChanges = completedActivationTimeChanges,
        remainingActivationTimeChanges = remainingActivationTimeChanges,
        extendsTicket = extendsTicket
      )
    }

    /**
     * Writes every field name in the same order as RESPONSE_NAMES, including names whose value is
     * null. Like the nested adapters, it writes no braces around the ticket itself.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TicketSupplementaryFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("readableId")
      StringAdapter.toJson(writer, customScalarAdapters, value.readableId)
      writer.name("ticketType")
      ChannelAdapter.toJson(writer, customScalarAdapters, value.ticketType)
      writer.name("orderId")
      StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
      writer.name("hasReceipt")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasReceipt)
      writer.name("isReceiptReady")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isReceiptReady)
      writer.name("ticketTypeText")
      // Each nested value is written through the same wrapper chain that read it. obj() supplies
      // the braces around the nested adapter's fields, and nullable() writes a JSON null when the
      // value is null.
      TicketTypeTextAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ticketTypeText)
      writer.name("passengers")
      // For two passengers, this writes an array of two objects, each holding __typename followed
      // by the passenger fragment's fields.
      PassengerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.passengers)
      writer.name("zoneFrom")
      ZoneFromAdapter.obj(true).toJson(writer, customScalarAdapters, value.zoneFrom)
      writer.name("zoneTo")
      ZoneToAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.zoneTo)
      writer.name("zoneList")
      ZoneListAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zoneList)
      writer.name("numberOfZones")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfZones)
      writer.name("validAllZones")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
      writer.name("price")
      PriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
      writer.name("basePrice")
      BasePriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.basePrice)
      writer.name("activationDate")
      // Uses the same client-supplied OffsetDateTime adapter as fromJson, so a date read and
      // written back goes through one conversion in each direction.
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer,
          customScalarAdapters, value.activationDate)
      writer.name("expirationDate")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer,
          customScalarAdapters, value.expirationDate)
      writer.name("state")
      RegionStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("isActiveOnThisDevice")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isActiveOnThisDevice)
      writer.name("remainingDeviceChanges")
      // The counters are written even when null, so the output always carries all four names.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.remainingDeviceChanges)
      writer.name("completedDeviceChanges")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.completedDeviceChanges)
      writer.name("completedActivationTimeChanges")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.completedActivationTimeChanges)
      writer.name("remainingActivationTimeChanges")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.remainingActivationTimeChanges)
      writer.name("extendsTicket")
      // Mirrors the read of extendsTicket: unbuffered obj() for the braces, with nullable()
      // writing null when there is no extended ticket.
      ExtendsTicketAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.extendsTicket)
    }
  }
}
