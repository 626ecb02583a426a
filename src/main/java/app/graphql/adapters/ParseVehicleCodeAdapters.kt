/*
 * Converts the parseVehicleCode_v2 query result between JSON and ParseVehicleCodeQuery.Data.
 * ParseVehicleCodeResponseAdapter reads the top-level field and passes the nested object to
 * VehicleCodeAdapter, wrapped with an unbuffered obj() because nothing here rewinds. At both
 * levels the read loop runs until selectName yields no listed field. Any required field still null
 * afterwards goes to missingField, which throws.
 */
package app.graphql.adapters

import app.api.adapters.VendorV2Adapter
import app.graphql.ParseVehicleCodeQuery
import app.graphql.ParseVehicleCodeQuery.ParseVehicleCode_v2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.Vendor2

object ParseVehicleCodeAdapters {

    object ParseVehicleCodeResponseAdapter : Adapter<ParseVehicleCodeQuery.Data> {
        val RESPONSE_FIELDS = listOf("parseVehicleCode_v2")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ParseVehicleCodeQuery.Data {
            // Null until the field arrives. missingField throws if the response lacks it, so Data
            // never gets a null value.
            var parseVehicleCode: ParseVehicleCode_v2? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // obj() opens and closes the nested JSON object, so VehicleCodeAdapter only
                    // has to read the fields inside it.
                    0 -> parseVehicleCode = VehicleCodeAdapter.obj().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break
                }
            }
            if (parseVehicleCode == null) missingField(reader, "parseVehicleCode_v2")
            return ParseVehicleCodeQuery.Data(parseVehicleCode)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ParseVehicleCodeQuery.Data
        ) {
            writer.name("parseVehicleCode_v2")
            // Writing uses the same obj() wrapper as reading, so the nested object gets its braces
            // here too.
            VehicleCodeAdapter.obj().toJson(writer, customScalarAdapters, value.parseVehicleCode_v2)
        }
    }

    /**
     * Both id and vendor are required. vendor is decoded into Vendor2 by VendorV2Adapter, and the
     * same adapter writes it back.
     */
    object VehicleCodeAdapter : Adapter<ParseVehicleCode_v2> {
        val RESPONSE_FIELDS = listOf("id", "vendor")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ParseVehicleCode_v2 {
            var id: String? = null
            var vendor: Vendor2? = null
            // The loop ends on any index other than 0 or 1. Because selectName matches by name, id
            // and vendor may arrive in either order.
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> vendor = VendorV2Adapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break
                }
            }
            // id is checked before vendor, so when both are missing the error names id.
            if (id == null) missingField(reader, "id")
            if (vendor == null) missingField(reader, "vendor")
            return ParseVehicleCode_v2(id, vendor)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ParseVehicleCode_v2
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("vendor")
            VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
        }
    }
}
