/*
 * Writes a DemandResponsiveTransportPlaceInput as GraphQL input fields and refuses decoding. The
 * location coordinates are always written as a nested object. name is written only when Present,
 * where null is sent as an explicit null.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportPlaceInput

object DemandResponsiveTransportPlaceInputAdapter : Adapter<DemandResponsiveTransportPlaceInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportPlaceInput {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportPlaceInput) {
    writer.name("location")
    // component1() returns the first constructor property of the data class, which here is written
    // under the location key.
    CoordinatesInputAdapter.obj().toJson(writer, customScalarAdapters, value.component1())
    if (value.component2() is Optional.Present) {
      writer.name("name")
      // The explicit cast is needed because a smart cast does not carry over from one call of
      // component2() to the next.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.component2() as Optional.Present<String?>)
    }
  }
}
