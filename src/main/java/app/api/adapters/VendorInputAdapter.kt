/*
 * Writes a VehicleIdentifierInput as an id string and a vendor enum string, the latter through
 * Vendor2Adapter, and rejects reading because it describes an input type.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.VehicleIdentifierInput

object VendorInputAdapter : Adapter<VehicleIdentifierInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleIdentifierInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Only the two names and values go out; the caller must open and close the enclosing object
     * around them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleIdentifierInput) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("vendor")
        Vendor2Adapter.toJson(writer, customScalarAdapters, value.vendor)
    }
}
