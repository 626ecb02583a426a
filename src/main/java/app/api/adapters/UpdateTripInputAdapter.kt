/*
 * Writes an UpdateTripInput as three fields, id, legs and departureTime, with no presence check,
 * so all three keys always appear; fromJson refuses to read.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.UpdateTripInput

object UpdateTripInputAdapter : Adapter<UpdateTripInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateTripInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateTripInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("legs")
    // obj() wraps each leg's fields in braces and list() surrounds them with an array, so two legs
    // become [{...},{...}] and an empty list becomes [].
    ServiceJourneyInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.legs)
    writer.name("departureTime")
    AimedTimeInputAdapter.obj().toJson(writer, customScalarAdapters, value.departureTime)
  }
}
