/*
 * Converts DrtTimeFragment to and from JSON under Apollo's Adapter interface. Both directions pass
 * each of the three timestamps through the adapter that customScalarAdapters holds for
 * DateTimeScalar.type, typed as OffsetDateTime. Reading accepts the fields in any order, while
 * writing emits them in a fixed order.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar

internal object TimeEstimatesAdapters {
  public object TimeEstimatesAdapter : Adapter<DrtTimeFragment> {
    public val RESPONSE_NAMES: List<String> = listOf("earliest", "estimated", "latest")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrtTimeFragment {
      // Null marks a field not yet seen; if a name appears twice, the later value overwrites the
      // earlier one.
      var earliest: OffsetDateTime? = null
      var estimated: OffsetDateTime? = null
      var latest: OffsetDateTime? = null
      loop@ while (true) {
        // selectName gives the field's index in RESPONSE_NAMES, so the branches 0, 1 and 2 must
        // stay in step with that list's order; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> earliest = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader,
              customScalarAdapters)
          1 -> estimated = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader,
              customScalarAdapters)
          2 -> latest = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // A field that was never read stays null and missingField then throws, so input holding only
      // estimated and latest fails on earliest, the first check.
      return DrtTimeFragment(
        earliest = earliest ?: missingField(reader, "earliest"),
        estimated = estimated ?: missingField(reader, "estimated"),
        latest = latest ?: missingField(reader, "latest")
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DrtTimeFragment
    ) {
      // Writes only the name/value pairs, always as earliest, estimated, latest; opening and
      // closing the surrounding object is left to the caller.
      writer.name("earliest")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters,
          value.earliest)
      writer.name("estimated")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters,
          value.estimated)
      writer.name("latest")
      customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters,
          value.latest)
    }
  }
}
