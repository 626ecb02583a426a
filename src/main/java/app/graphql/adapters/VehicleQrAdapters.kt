/*
 * Decodes and encodes the parseVehicleQRCode query response, one object holding an id string and a
 * vendor value handled by VendorV2Adapter. The query adapter wraps the result adapter in an
 * unbuffered obj(), since the result adapter reads each field once and never rewinds. Both fields
 * are required, and reading stops through missingField if either is absent. Writing always emits
 * id before vendor.
 */
package app.graphql.adapters

import app.api.adapters.VendorV2Adapter
import app.graphql.ParseVehicleQRCodeQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.Vendor2

object VehicleQrAdapters {
    object ParseVehicleQrCodeAdapter : Adapter<ParseVehicleQRCodeQuery.Data> {
        val responseNames = listOf("parseVehicleQRCode")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseVehicleQRCodeQuery.Data {
            var parseVehicleQRCode: ParseVehicleQRCodeQuery.ParseVehicleQRCode? = null
            loop@ while (true) {
                val index = reader.selectName(responseNames)
                if (index != 0) break@loop
                // obj() without buffering is enough here because VehicleQrCodeResultAdapter never
                // calls rewind.
                parseVehicleQRCode = VehicleQrCodeResultAdapter.obj().fromJson(reader, customScalarAdapters)
            }
            if (parseVehicleQRCode == null) {
                missingField(reader, "parseVehicleQRCode")
            }
            return ParseVehicleQRCodeQuery.Data(parseVehicleQRCode)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseVehicleQRCodeQuery.Data) {
            writer.name("parseVehicleQRCode")
            VehicleQrCodeResultAdapter.obj().toJson(writer, customScalarAdapters, value.parseVehicleQRCode)
        }
    }

    object VehicleQrCodeResultAdapter : Adapter<ParseVehicleQRCodeQuery.ParseVehicleQRCode> {
        /**
         * selectName returns an index into this list: 0 for id and 1 for vendor.
         */
        val responseNames = listOf("id", "vendor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseVehicleQRCodeQuery.ParseVehicleQRCode {
            var id: String? = null
            var vendor: Vendor2? = null
            loop@ while (true) {
                // Fields may come in either order. For example, {"vendor":…,"id":"x"} yields 1,
                // then 0, and the end of the object then ends the loop.
                when (reader.selectName(responseNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> vendor = VendorV2Adapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // id is checked before vendor, so if both are missing, the error names id.
            if (id == null) {
                missingField(reader, "id")
            }
            if (vendor == null) {
                missingField(reader, "vendor")
            }
            return ParseVehicleQRCodeQuery.ParseVehicleQRCode(id, vendor)
        }

        /**
         * The output order is fixed, with id then vendor, whatever order the fields were read in.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseVehicleQRCodeQuery.ParseVehicleQRCode) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("vendor")
            VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
        }
    }
}
