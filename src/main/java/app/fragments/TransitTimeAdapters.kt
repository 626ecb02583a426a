/*
 * Converts TransitTimeFragment to and from response JSON, where both timestamps use the
 * DateTimeScalar custom scalar. For each field, the code looks up the OffsetDateTime adapter
 * registered under DateTimeScalar.type in customScalarAdapters, so decoding and encoding depend on
 * the adapter registered there.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar

object TransitTimeAdapters {
  // Adapter for TransitTimeFragment
  object TransitTimeFragmentAdapter : Adapter<TransitTimeFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("aimed", "expected")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransitTimeFragment {
      var aimed: OffsetDateTime? = null
      var expected: OffsetDateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // aimed uses the scalar adapter directly. expected is wrapped in nullable(), so a JSON
          // null becomes a null value instead of reaching the scalar adapter.
          0 -> aimed = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
          1 -> expected = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only a missing aimed key is fatal. If expected is missing, it stays null.
      if (aimed == null) {
        return missingField(reader, "aimed")
      }
      return TransitTimeFragment(aimed, expected)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TransitTimeFragment,
    ) {
      writer.name("aimed")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.aimed)
      writer.name("expected")
      // nullable() writes a JSON null when expected is null, instead of passing null to the scalar
      // adapter.
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters,
          value.expected)
    }
  }
}
