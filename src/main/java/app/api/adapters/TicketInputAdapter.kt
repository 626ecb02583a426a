/*
 * Serializes a CreateTicketDelivery into GraphQL input fields; decoding is refused. ticketType,
 * passengers and zoneFrom are always written. Every other field is written only when its Optional
 * is Present, so Absent drops the key and Present(null) sends null. Zone ids and the activation
 * date are custom scalars, so their adapters come from the customScalarAdapters registry passed in
 * rather than from built-in adapters. This means the registry must hold entries for ZoneIdType and
 * DateTimeScalar before any request is sent.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import java.time.OffsetDateTime
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.CreateTicketDelivery
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.ZoneIdType

object TicketInputAdapter : Adapter<CreateTicketDelivery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateTicketDelivery {
    // This throws the same IllegalStateException that error() would produce, because input types
    // are never decoded.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only name/value pairs are written, so this must run inside an object already opened by the
   * caller, for example through obj().
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateTicketDelivery) {
    writer.name("ticketType")
    ChannelAdapter.toJson(writer, customScalarAdapters, value.ticketType)
    writer.name("passengers")
    // passengers is required: obj() gives each element its own object and list() turns the whole
    // collection into a JSON array, which may be empty.
    PassengerInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.passengers)
    writer.name("zoneFrom")
    // The ZoneIdType adapter is looked up at each call, so zoneFrom, zoneTo, zoneVia and viaZones
    // all share whichever adapter the registry holds.
    customScalarAdapters.responseAdapterFor<Any>(ZoneIdType.type).toJson(writer, customScalarAdapters, value.zoneFrom)
    if (value.zoneTo is Optional.Present) {
      writer.name("zoneTo")
      // nullable() is what lets Present(null) write null, because the registry adapter alone
      // handles only a non-null zone id.
      customScalarAdapters.responseAdapterFor<String>(ZoneIdType.type).nullable().present().toJson(writer, customScalarAdapters, value.zoneTo)
    }

    if (value.numberOfZones is Optional.Present) {
      writer.name("numberOfZones")
      // numberOfZones is a plain nullable Int, so it uses the built-in adapter rather than the
      // registry.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.numberOfZones)
    }

    if (value.zoneVia is Optional.Present) {
      writer.name("zoneVia")
      customScalarAdapters.responseAdapterFor<String>(ZoneIdType.type).nullable().present().toJson(writer, customScalarAdapters, value.zoneVia)
    }

    if (value.viaZones is Optional.Present) {
      writer.name("viaZones")
      // The list itself may be null, and so may its elements, as CreateTicketDelivery declares them.
      customScalarAdapters.responseAdapterFor<String>(ZoneIdType.type).nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.viaZones)
    }

    if (value.activationDate is Optional.Present) {
      writer.name("activationDate")
      // The DateTimeScalar registry entry must accept an OffsetDateTime, because activationDate is
      // passed in unchanged.
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().present().toJson(writer, customScalarAdapters, value.activationDate)
    }

    if (value.extendsTicketId is Optional.Present) {
      writer.name("extendsTicketId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.extendsTicketId)
    }

    if (value.isPickup is Optional.Present) {
      writer.name("isPickup")
      // isPickup follows the same rule: Absent omits the key, Present(false) writes false and
      // Present(null) writes null.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPickup)
    }
  }
}
