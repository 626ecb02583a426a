/*
 * Writes a StationIdentifierInput as its id string and its vendor into an object the caller has
 * already opened. Reading it is not supported.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.StationIdentifierInput

object OrderInputAdapter : Adapter<StationIdentifierInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StationIdentifierInput {
        // This input type is never decoded from a response, so reaching fromJson is treated as an
        // error.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StationIdentifierInput,
    ) {
        writer.name("id")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.id,
        )

        writer.name("vendor")
        // The vendor enum is delegated to Vendor2Adapter, which decides how it is written.
        Vendor2Adapter.toJson(
            writer,
            customScalarAdapters,
            value.vendor,
        )
    }
}
