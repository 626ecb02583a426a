/*
 * Converts a ticket product information fragment between JSON and objects. TicketAdapter handles
 * the top-level object and passes nested values to other adapters: a readable ticket type, a list
 * of passengers, a list of zones, and an optional date-time custom scalar looked up in
 * customScalarAdapters. Passenger and zone entries each read their __typename, rewind to the start
 * of the same object and hand it to a separate fragment adapter. TicketAdapter therefore wraps
 * them with obj(true), so each element is buffered and can be read twice. Required fields missing
 * from input end parsing through missingField, while description and startDate may be null.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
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

object TicketProductInformationFragmentAdapters {

  object PassengerAdapter : Adapter<TicketProductInformationFragment.Passenger> {

    /**
     * Only __typename is read by this loop; the remaining names of the object are left to the
     * fragment adapter after the rewind.
     */
    val fieldNames = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): TicketProductInformationFragment.Passenger {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // rewind() needs a buffered reader, which obj(true) in TicketAdapter supplies. The fragment
      // adapter then starts again from the first name of the same object rather than from where
      // the loop stopped.
      val passengerFragmentV2 =
        PassengerFragmentV2Adapters.PassengerCountAdapter.fromJson(reader, customScalarAdapters)
      return TicketProductInformationFragment.Passenger(
        __typename = __typename ?: missingField(reader, "__typename"),
        passengerFragmentV2 = passengerFragmentV2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TicketProductInformationFragment.Passenger
    ) {
      // Both parts write into one JSON object: __typename first, then the fragment's own fields
      // with no braces of their own. The caller therefore opens and closes the object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PassengerFragmentV2Adapters.PassengerCountAdapter.toJson(
        writer,
        customScalarAdapters,
        value.passengerFragmentV2
      )
    }
  }


  object ReadableTicketTypeAdapter : Adapter<TicketProductInformationFragment.ReadableTicketType> {
    val fieldNames =
      listOf(
        "description",
        "productName",
      )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): TicketProductInformationFragment.ReadableTicketType {
      // description goes through NullableStringAdapter, so it stays null whether absent or JSON
      // null; only productName is required.
      var description: String? = null
      var productName: String? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> productName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TicketProductInformationFragment.ReadableTicketType(
        description = description,
        productName = productName ?: missingField(reader, "productName"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TicketProductInformationFragment.ReadableTicketType
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("productName")
      StringAdapter.toJson(writer, customScalarAdapters, value.productName)
    }
  }

  internal object TicketAdapter : Adapter<TicketProductInformationFragment> {

    /**
     * Indexes 0 to 6 of this list select the when branches below. Reordering the list without also
     * reordering the branches would store values in the wrong fields.
     */
    val fieldNames =
      listOf(
        "ticketType",
        "readableTicketType",
        "passengers",
        "zoneList",
        "validAllZones",
        "startDate",
        "changeStartDateAllowed"
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketProductInformationFragment {
      var ticketType: String? = null
      var readableTicketType: TicketProductInformationFragment.ReadableTicketType? = null
      var passengers: List<TicketProductInformationFragment.Passenger>? = null
      var zoneList: List<TicketProductInformationFragment.ZoneList>? = null
      var validAllZones: Boolean? = null
      var startDate: OffsetDateTime? = null
      var changeStartDateAllowed: Boolean? = null

      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> ticketType = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> readableTicketType = ReadableTicketTypeAdapter.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so PassengerAdapter can rewind over it, and list()
          // applies that to every element of the JSON array.
          2 -> passengers = PassengerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          3 -> zoneList = ZoneAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          4 -> validAllZones = BooleanAdapter.fromJson(reader, customScalarAdapters)

          // startDate is read with whatever adapter customScalarAdapters holds for the
          // DateTimeISOType scalar. nullable() wraps that adapter so a JSON null gives null
          // instead of reaching the scalar adapter.
          5 ->
            startDate =
              customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)

          6 -> changeStartDateAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field but startDate is required, and the checks run in argument order. For example,
      // input lacking both passengers and zoneList reports passengers, because the first
      // missingField call ends parsing.
      return TicketProductInformationFragment(
        ticketType = ticketType ?: missingField(reader, "ticketType"),
        readableTicketType = readableTicketType ?: missingField(reader, "readableTicketType"),
        passengers = passengers ?: missingField(reader, "passengers"),
        zoneList = zoneList ?: missingField(reader, "zoneList"),
        validAllZones = validAllZones ?: missingField(reader, "validAllZones"),
        startDate = startDate,
        changeStartDateAllowed = changeStartDateAllowed ?: missingField(reader, "changeStartDateAllowed"),
      )
    }

    /**
     * Writes all seven fields in fieldNames order, with startDate written as JSON null when it is
     * null, so the output always carries every name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketProductInformationFragment) {
      writer.name("ticketType")
      StringAdapter.toJson(writer, customScalarAdapters, value.ticketType)
      writer.name("readableTicketType")
      ReadableTicketTypeAdapter.obj().toJson(writer, customScalarAdapters, value.readableTicketType)
      writer.name("passengers")
      PassengerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.passengers)
      writer.name("zoneList")
      ZoneAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zoneList)
      writer.name("validAllZones")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
      writer.name("startDate")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.startDate)
      writer.name("changeStartDateAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.changeStartDateAllowed)
    }
  }

  object ZoneAdapter : Adapter<TicketProductInformationFragment.ZoneList> {

    val fieldNames = listOf("__typename")

    /**
     * Follows the same read, rewind and delegate pattern as PassengerAdapter, with
     * NamedEntityAdapter reading the zone fragment. It relies on the same buffering from
     * obj(true).
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): TicketProductInformationFragment.ZoneList {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val zoneFragmentV2 =
        NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
      return TicketProductInformationFragment.ZoneList(
        __typename = __typename ?: missingField(reader, "__typename"),
        zoneFragmentV2 = zoneFragmentV2
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TicketProductInformationFragment.ZoneList
    ) {
      // __typename and then the named-entity fields go into the one enclosing object opened by the
      // caller.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      NamedEntityAdapters.NamedEntityAdapter.toJson(
        writer,
        customScalarAdapters,
        value.zoneFragmentV2
      )
    }
  }
}
