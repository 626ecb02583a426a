/*
 * Maps VehicleRentalState2 to and from a JSON string, using fromRawValue on the token read and
 * rawValue for the token written.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.VehicleRentalState2

object VehicleRentalState2Adapter : Adapter<VehicleRentalState2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalState2 {
        // `!!` turns a JSON null into a NullPointerException before fromRawValue runs, so a
        // missing state fails the whole read.
        return VehicleRentalState2.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VehicleRentalState2,
    ) {
        writer.value(value.rawValue)
    }
}
