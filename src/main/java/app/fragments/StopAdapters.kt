/*
 * Converts between response JSON and EVehicleLiteFragment for the five fields id, vendor, lat, lon
 * and type. fromJson gathers each field into a nullable local as its key comes up and then builds
 * the fragment, stopping in missingField if any of the five never arrived. toJson writes the same
 * names in the same order.
 */
package app.fragments

import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

object StopAdapters {
    object StopAdapter : Adapter<EVehicleLiteFragment> {
        /**
         * selectName returns a position in this list, and the when branches in fromJson are keyed
         * to those positions, so reordering the list without the branches mixes up fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "vendor", "lat", "lon", "type")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): EVehicleLiteFragment {
            var id: String? = null
            var vendor: Vendor2? = null
            var lat: Double? = null
            var lon: Double? = null
            var type: RentalProductType2? = null

            // Keys may arrive in any order; each match fills its local, and any index outside 0 to
            // 4 ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> vendor = VendorV2Adapter.fromJson(reader, customScalarAdapters)
                    2 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> type = PaymentStatusEnumAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All five are required: a local still null here goes to missingField, which returns
            // Nothing and so never yields a value.
            return EVehicleLiteFragment(
                id = id ?: missingField(reader, "id"),
                vendor = vendor ?: missingField(reader, "vendor"),
                lat = lat ?: missingField(reader, "lat"),
                lon = lon ?: missingField(reader, "lon"),
                type = type ?: missingField(reader, "type"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EVehicleLiteFragment,
        ) {
            // Writes names and values only, with no beginObject or endObject, so the caller must
            // already have opened the enclosing object.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("vendor")
            VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
            writer.name("lat")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
            writer.name("lon")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
            writer.name("type")
            PaymentStatusEnumAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }
}
