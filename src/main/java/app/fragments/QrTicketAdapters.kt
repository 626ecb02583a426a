/*
 * Reads and writes a ticket-control JSON object whose four string fields, id, qrCode, animation
 * and controlCode, are all required, as a TicketControlFragmentV2.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object QrTicketAdapters {
    object QrTicketAdapter : Adapter<TicketControlFragmentV2> {
        /**
         * Each name's position is its branch number in fromJson, so this list and the when must
         * change together.
         */
        private val qrFieldNames = listOf("id", "qrCode", "animation", "controlCode")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): TicketControlFragmentV2 {
            var id: String? = null
            var qrCode: String? = null
            var animation: String? = null
            var controlCode: String? = null

            // An unmatched selectName result, such as -1 at the end of the object, ends the scan;
            // a repeated name overwrites its earlier value.
            while (true) {
                when (reader.selectName(qrFieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> qrCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> animation = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> controlCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If any of the four fields was never read, missingField throws; a response without
            // animation fails instead of producing a partial fragment.
            return TicketControlFragmentV2(
                id ?: missingField(reader, "id"),
                qrCode ?: missingField(reader, "qrCode"),
                animation ?: missingField(reader, "animation"),
                controlCode ?: missingField(reader, "controlCode"),
            )
        }

        /**
         * Writes the four names in list order as bare name/value pairs; the enclosing braces are
         * left to whatever wraps this adapter, such as obj().
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TicketControlFragmentV2,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("qrCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.qrCode)
            writer.name("animation")
            StringAdapter.toJson(writer, customScalarAdapters, value.animation)
            writer.name("controlCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.controlCode)
        }

        val responseNames: List<String>
            get() = qrFieldNames
    }
}
