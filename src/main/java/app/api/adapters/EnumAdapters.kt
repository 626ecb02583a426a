/*
 * Four adapters carry schema enums over JSON as plain strings: fromJson reads the next string and
 * maps it to an enum constant, and toJson writes the constant's rawValue. Each adapter is
 * independent and shares no state with the others, and each depends on its enum's raw form being
 * the string the server uses.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PlaceType2
import no.calvadex.lib.api.operations.type.TripTicketStatusEnum_v2
import no.calvadex.lib.api.operations.type.VehicleRentalState2
import no.calvadex.lib.api.operations.type.Vendor2

// The schema enums are read and written as their raw strings.
object PlaceTypeAdapter : Adapter<PlaceType2> {
    /**
     * A JSON null makes the !! throw a NullPointerException before fromRawValue is reached.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaceType2 = PlaceType2.fromRawValue(reader.nextString()!!)

    /**
     * Writes a bare value only, so the caller must already have written the field name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaceType2) {
        writer.value(value.rawValue)
    }
}

object TripTicketStatusEnum_v2ResponseAdapter : Adapter<TripTicketStatusEnum_v2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripTicketStatusEnum_v2 = TripTicketStatusEnum_v2.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripTicketStatusEnum_v2) {
        writer.value(value.rawValue)
    }
}

object VehicleRentalStateAdapter : Adapter<VehicleRentalState2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalState2 = VehicleRentalState2.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleRentalState2) {
        writer.value(value.rawValue)
    }
}

object VendorV2Adapter : Adapter<Vendor2> {
    /**
     * Unlike the three adapters above, reading goes through safeValueOf, while writing still uses
     * rawValue.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Vendor2 = Vendor2.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Vendor2) {
        writer.value(value.rawValue)
    }
}
