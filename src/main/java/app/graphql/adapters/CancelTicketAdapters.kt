/*
 * Converts the cancel-ticket mutation's response data between JSON and its Kotlin classes.
 * CancelTicketV3Adapter handles the top-level data object and hands the nested cancelTicket_v3
 * object to IdOnlyAdapter through obj(), which opens and closes the inner JSON object around it.
 * Reading and writing use the same field names, so data written by toJson reads back through
 * fromJson.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.CancelTicketMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.UploadAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

internal object CancelTicketAdapters {
    object IdOnlyAdapter : Adapter<CancelTicketMutation.CancelTicket_v3> {
        /**
         * Index 0 returned by selectName refers to id.
         */
        val responseNames = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelTicketMutation.CancelTicket_v3 {
            var id: String? = null
            // Each pass reads one key; selectName skips keys not in responseNames and returns -1
            // at the end of the object, which breaks the loop. For {"id":"a","x":1}, id is read as
            // "a", x is skipped, and then the loop ends.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id goes to missingField with the name "id" rather than yielding a null id.
            return CancelTicketMutation.CancelTicket_v3(
                id = id ?: missingField(reader, "id")
            )
        }

        /**
         * Writes only the id pair; the surrounding braces come from the obj() wrapper that calls
         * this.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelTicketMutation.CancelTicket_v3) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object CancelTicketV3Adapter : Adapter<CancelTicketMutation.Data> {
        val responseNames = listOf("cancelTicket_v3")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelTicketMutation.Data {
            var cancelTicketV3: CancelTicketMutation.CancelTicket_v3? = null
            // If cancelTicket_v3 appears twice, the later value overwrites the earlier one.
            while (true) {
                when (reader.selectName(responseNames)) {
                    // The nested object goes through IdOnlyAdapter.obj() here and in toJson;
                    // changing one side alone would make reading and writing disagree.
                    0 -> cancelTicketV3 = IdOnlyAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing cancelTicket_v3 is handed to missingField under its response name, suffix
            // included.
            return CancelTicketMutation.Data(
                cancelTicket_v3 = cancelTicketV3 ?: missingField(reader, "cancelTicket_v3")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelTicketMutation.Data) {
            writer.name("cancelTicket_v3")
            IdOnlyAdapter.obj().toJson(writer, customScalarAdapters, value.cancelTicket_v3)
        }
    }
}
