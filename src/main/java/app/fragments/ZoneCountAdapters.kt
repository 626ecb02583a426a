/*
 * Reads and writes ZoneDetailFragment as a JSON object holding one required integer,
 * numberOfZones.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "ReplaceArrayOfWithLiteral", "LocalVariableName","RemoveExplicitTypeArguments", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
object ZoneCountAdapters {
  object NumberOfZonesAdapter : Adapter<ZoneDetailFragment> {
    val responseNames: List<String> = listOf("numberOfZones")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZoneDetailFragment {
      var numberOfZones: Int? = null
      // Takes values while the next key is numberOfZones; the first result from selectName other
      // than 0 stops the loop.
      while (reader.selectName(responseNames) == 0) {
        numberOfZones = IntAdapter.fromJson(reader, customScalarAdapters)
      }
      // {"numberOfZones":3} yields ZoneDetailFragment(3). Without the key, missingField ends the
      // read, so the constructor is reached only with a count.
      if(numberOfZones == null) {
        missingField(reader, "numberOfZones")
      }
      return ZoneDetailFragment(
        numberOfZones
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ZoneDetailFragment,
    ) {
      writer.name("numberOfZones")
      // Writes the count under the same key that fromJson reads, so this adapter can read its own
      // output back.
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfZones)
    }
  }
}
