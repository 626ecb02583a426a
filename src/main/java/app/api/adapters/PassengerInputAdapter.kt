/*
 * Serializes a PassengerInput2 as two fields, with passengerType going through
 * PassengerType3Adapter and numberOfPassengers through IntAdapter. It can only write, because
 * fromJson throws for this input type.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PassengerInput2

object PassengerInputAdapter : Adapter<PassengerInput2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PassengerInput2 {
    // Reading an input type back from a response is not supported, so any call ends in this
    // exception.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PassengerInput2,
  ) {
    // Keys follow the wire names.
    // Only fields are written, and the caller opens the object.
    writer.name("passengerType")
    PassengerType3Adapter.toJson(writer, customScalarAdapters, value.passengerType)
    writer.name("numberOfPassengers")
    IntAdapter.toJson(writer, customScalarAdapters, value.numberOfPassengers)
  }
}
