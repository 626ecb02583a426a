/*
 * Parses and writes the JSON response of ChangeTicketDeviceMutation. The outer adapter reads the
 * Data object, finds its single changeTicketDevice_v3 key and hands that nested object to the
 * inner adapter, which reads the required id string. Writing follows the same path, emitting each
 * key name before delegating its value. Both levels treat their one field as mandatory and fail
 * through missingField when it is absent.
 */
package app.graphql.adapters

import app.graphql.ChangeTicketDeviceMutation
import app.graphql.ChangeTicketDeviceMutation.ChangeTicketDevice_v3
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ChangeTicketDeviceAdapters {
    object TicketDeviceIdAdapter : Adapter<ChangeTicketDevice_v3> {
        /**
         * selectName returns 0 when the next name is id, the only entry in this list.
         */
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeTicketDevice_v3 {
            var id: String? = null
            // The loop keeps reading while names match index 0 and stops on any other result, so a
            // repeated id key overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id =
                        StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An object such as {"id":"t1"} yields ChangeTicketDevice_v3(id = "t1"); an object
            // without id ends in missingField rather than a null id.
            return ChangeTicketDevice_v3(
                id = id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeTicketDevice_v3) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
    object ChangeTicketDeviceResultAdapter : Adapter<ChangeTicketDeviceMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("changeTicketDevice_v3")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeTicketDeviceMutation.Data {
            var changeTicketDeviceV3: ChangeTicketDevice_v3? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() opens and closes the nested object around TicketDeviceIdAdapter, which
                    // only reads field names; no buffering is requested because the inner adapter
                    // never rewinds.
                    0 -> changeTicketDeviceV3 =
                        TicketDeviceIdAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ChangeTicketDeviceMutation.Data(
                changeTicketDevice_v3 = changeTicketDeviceV3 ?: missingField(reader, "changeTicketDevice_v3")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeTicketDeviceMutation.Data) {
            writer.name("changeTicketDevice_v3")
            TicketDeviceIdAdapter.obj().toJson(writer, customScalarAdapters, value.changeTicketDevice_v3)
        }
    }
}
