/*
 * Converts ticket product records between Apollo JSON and TicketProductFragment objects.
 * TicketAdapter reads the top-level keys and hands each nested text or zone object to a small
 * adapter, wrapped in obj(true) so that the object is buffered. Each nested adapter first reads
 * only __typename, rewinds, and lets a shared fragment adapter from LocalizedTextAdapters or
 * ZoneCountAdapters read the same object again. On write, each nested adapter emits __typename and
 * then the fragment's own fields into that same object. Required keys that never arrive end in
 * missingField, which throws.
 */
package app.fragments

import app.api.adapters.ChannelAdapter
import app.api.adapters.PassengerType3Adapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PassengerType3
import no.calvadex.lib.api.operations.type.TicketType2

object TicketProductFragmentAdapters {

  /**
   * Builds OriginalPassengerTypeText; it matches TicketRouteNodeAdapter and TicketZoneNodeAdapter
   * line for line except for the wrapper type it builds.
   */
  object TicketNodeAdapter : Adapter<TicketProductFragment.OriginalPassengerTypeText> {
    /**
     * The first pass records only __typename; the remaining keys are left for the fragment adapter
     * after the rewind.
     */
    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters):
    TicketProductFragment.OriginalPassengerTypeText {
      var __typename: String? = null
      while (true) {
        when(reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // The rewind works here because TicketAdapter wraps this adapter in obj(true), which buffers
      // the object; LocalizedTextAdapter then reads it from the start, so __typename and the text
      // fields come from one JSON object.
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

      // __typename is required: without it, missingField throws even though the text fragment has
      // already been decoded.
      return TicketProductFragment.OriginalPassengerTypeText(
        __typename = __typename ?: missingField(reader, "__typename"), textFragment = textFragment)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TicketProductFragment.OriginalPassengerTypeText
    ) {
      // There is no beginObject here because the obj wrapper at the call site opens the object, so
      // the fragment's fields follow __typename inside it.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }
  }

  /**
   * Builds PassengerTypeText, read under the key passengerTypeText in TicketAdapter.
   */
  object TicketRouteNodeAdapter : Adapter<TicketProductFragment.PassengerTypeText> {
      val responseNames = listOf("__typename")

      override fun fromJson(reader: JsonReader,
                            customScalarAdapters: CustomScalarAdapters):
      TicketProductFragment.PassengerTypeText {
          var __typename: String? = null
          while (true) {
              when(reader.selectName(responseNames)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
              }
          }
          // Rewind so the fragment adapter reads the same object
          reader.rewind()
          val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

          return TicketProductFragment.PassengerTypeText(
              __typename = __typename ?: missingField(reader, "__typename"), textFragment = textFragment)
      }

      override fun toJson(
          writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
          value: TicketProductFragment.PassengerTypeText
      ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
      }
  }

  /**
   * Decodes the whole ticket product; it is the only adapter here that reads more than __typename
   * itself.
   */
  object TicketAdapter : Adapter<TicketProductFragment> {
    /**
     * Branch numbers in fromJson follow this order, from ticketType at 0 to zoneDetails at 7.
     */
    val responseNames = listOf("ticketType", "ticketTypeText", "passengerType",
      "passengerTypeText", "originalPassengerType", "originalPassengerTypeText",
        "maxNumberOfPassengers", "zoneDetails")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): TicketProductFragment {

      // Four slots may stay null (ticketTypeText, passengerTypeText, originalPassengerType,
      // originalPassengerTypeText); the other four are required at the build below.
      var ticketType: TicketType2? = null
      var ticketTypeText: TicketProductFragment.TicketTypeText? = null
      var passengerType: PassengerType3? = null
      var passengerTypeText: TicketProductFragment.PassengerTypeText? = null
      var originalPassengerType: PassengerType3? = null
      var originalPassengerTypeText: TicketProductFragment.OriginalPassengerTypeText? = null
      var maxNumberOfPassengers: Int? = null
      var zoneDetails: List<TicketProductFragment.ZoneDetail>? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // ticketType is decoded through ChannelAdapter into a TicketType2.
          0 -> ticketType = ChannelAdapter.fromJson(reader,
                  customScalarAdapters)
          // The outer nullable() turns a JSON null into null before obj(true) tries to buffer an
          // object; the text adapters need that buffering for their rewind.
          1 -> ticketTypeText =
                  TicketZoneNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> passengerType = PassengerType3Adapter.fromJson(reader,
                  customScalarAdapters)
          3 -> passengerTypeText =
                  TicketRouteNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Unlike passengerType at key 2, this key is wrapped in nullable(), so a null or absent
          // originalPassengerType is accepted.
          4 -> originalPassengerType =
                  PassengerType3Adapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> originalPassengerTypeText =
                  TicketNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> maxNumberOfPassengers = IntAdapter.fromJson(reader,
                  customScalarAdapters)
          // list() reads a JSON array and buffers each element through obj(true) for
          // ZoneDetailAdapter's rewind; an empty array gives an empty list, which passes the
          // required check below.
          7 -> zoneDetails = ZoneDetailAdapter.obj(true).list().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }

      // Example: a payload with ticketType, passengerType, maxNumberOfPassengers 1 and zoneDetails
      // [] but no text keys builds a fragment with the four optional fields null; dropping
      // maxNumberOfPassengers instead makes missingField throw.
      return TicketProductFragment(
        ticketType = ticketType ?: missingField(reader, "ticketType"),
        ticketTypeText = ticketTypeText,
        passengerType = passengerType ?: missingField(reader, "passengerType"),
        passengerTypeText = passengerTypeText,
        originalPassengerType = originalPassengerType,
        originalPassengerTypeText = originalPassengerTypeText,
        maxNumberOfPassengers = maxNumberOfPassengers
          ?: missingField(reader, "maxNumberOfPassengers"),
        zoneDetails = zoneDetails ?: missingField(reader, "zoneDetails")
      )

    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TicketProductFragment
    ) {
      // Every key is written, optional ones as JSON null, so the output carries all eight names in
      // responseNames order.
      writer.name("ticketType")
      ChannelAdapter.toJson(writer, customScalarAdapters, value.ticketType)
      writer.name("ticketTypeText")
      TicketZoneNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
              value.ticketTypeText)
      writer.name("passengerType")
      PassengerType3Adapter.toJson(writer, customScalarAdapters, value.passengerType)
      writer.name("passengerTypeText")
      TicketRouteNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
              value.passengerTypeText)
      writer.name("originalPassengerType")
      PassengerType3Adapter.nullable().toJson(writer, customScalarAdapters,
              value.originalPassengerType)
      writer.name("originalPassengerTypeText")
      TicketNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
              value.originalPassengerTypeText)
      writer.name("maxNumberOfPassengers")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxNumberOfPassengers)
      writer.name("zoneDetails")
      // Each list element becomes its own object holding __typename followed by the zone
      // fragment's fields.
      ZoneDetailAdapter.obj(true).list().toJson(
        writer, customScalarAdapters,  value.zoneDetails)
    }
  }

  /**
   * Builds TicketTypeText for the key ticketTypeText, with the same read, rewind and delegate flow
   * as TicketNodeAdapter.
   */
  object TicketZoneNodeAdapter : Adapter<TicketProductFragment.TicketTypeText> {
    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters):
            TicketProductFragment.TicketTypeText {
      var __typename: String? = null
      while (true) {
        when(reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

      return TicketProductFragment.TicketTypeText(
        __typename = __typename ?: missingField(reader, "__typename"), textFragment = textFragment)
    }

    override fun toJson(
      writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TicketProductFragment.TicketTypeText
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
    }
  }

  /**
   * Follows the same two-pass flow, but the second pass goes to
   * ZoneCountAdapters.NumberOfZonesAdapter and the result is kept as zoneDetailFragment.
   */
  object ZoneDetailAdapter : Adapter<TicketProductFragment.ZoneDetail> {
    val responseNames = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): TicketProductFragment.ZoneDetail {
      var __typename: String? = null
      while (true) {
        when(reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object
      reader.rewind()
      // The rewind before this call relies on the obj(true) buffering that TicketAdapter applies
      // to each element of the zoneDetails list.
      val zoneDetailFragment = ZoneCountAdapters.NumberOfZonesAdapter.fromJson(reader, customScalarAdapters)

      return TicketProductFragment.ZoneDetail(
        __typename = __typename ?: missingField(reader, "__typename"), zoneDetailFragment = zoneDetailFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: TicketProductFragment.ZoneDetail) {
      // As with the text adapters, __typename and the zone fields share one object, which the
      // caller's obj wrapper opens and closes.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ZoneCountAdapters.NumberOfZonesAdapter.toJson(writer, customScalarAdapters, value.zoneDetailFragment)
    }

  }

}
