/*
 * Reads a Vendor2 from a JSON string via safeValueOf and writes its rawValue; VendorInputAdapter
 * calls toJson to fill its vendor field.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.Vendor2

object Vendor2Adapter : Adapter<Vendor2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Vendor2 {
        // A null token fails at `!!` instead of reaching safeValueOf.
        return Vendor2.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Vendor2,
    ) {
        writer.value(value.rawValue)
    }
}
