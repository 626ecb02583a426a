/*
 * Writes a TravellerAdditionInput as a GraphQL input object with two required fields, a string
 * travellerAdditionType and an integer count; there are no optional fields, and decoding throws
 * IllegalStateException through error().
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.TravellerAdditionInput

object TravellerInputAdapter : Adapter<TravellerAdditionInput> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TravellerAdditionInput {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TravellerAdditionInput) {
    writer.name("travellerAdditionType")
    // No Optional wrapping is involved here, so both keys are always written, and neither one can
    // be null.
    StringAdapter.toJson(writer, customScalarAdapters, value.travellerAdditionType)
    writer.name("count")
    // IntAdapter writes count as a JSON number, so any negative value or zero goes out unchanged.
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
