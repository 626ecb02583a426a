/*
 * Writes a TransitTimeInput as the fields of a JSON object for a GraphQL request: aimed is always
 * written, and expected only when it is present. Both times are converted by whichever adapter
 * customScalarAdapters has registered for DateTimeScalar, so the wire format of a time depends on
 * that registration. The adapter only writes, and reading fails.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.TransitTimeInput

object AimedTimeInputAdapter : Adapter<TransitTimeInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TransitTimeInput {
        // Input objects are only ever sent, so reading one back raises an error instead of parsing
        // it.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TransitTimeInput
    ) {
        // Only name/value pairs are written here, so the enclosing beginObject and endObject must
        // come from the caller, for example through an obj() wrapper.
        writer.name("aimed")
        customScalarAdapters.responseAdapterFor<Any>(DateTimeScalar.type).toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.aimed
        )
        // Absent omits the "expected" key. expected holds a non-null time, so Present always
        // writes a time.
        if (value.expected is Optional.Present) {
            writer.name("expected")
            customScalarAdapters.responseAdapterFor<java.time.OffsetDateTime>(DateTimeScalar.type).present()
                .toJson(
                    writer = writer,
                    customScalarAdapters = customScalarAdapters,
                    value = value.expected
                )
        }
    }
}
