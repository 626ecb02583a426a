/*
 * Reads and writes ProductExtraFilterFragment as four required string lists inside an object whose
 * braces the caller opens and closes.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import fragments.ProductExtraFilterFragment

object FilterAdapters {
    object FilterAdapter : Adapter<ProductExtraFilterFragment> {
        /**
         * The when branches in fromJson depend on this order, because selectName returns a
         * position in this list.
         */
        val fieldNames = listOf("zone", "line", "stop", "transportMode")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductExtraFilterFragment = reader.run {
            var zones: List<String>? = null
            var lines: List<String>? = null
            var stops: List<String>? = null
            var transportModes: List<String>? = null

            // Any index outside 0 to 3 ends the loop, and a repeated name replaces the earlier
            // list.
            while (true) {
                when (selectName(fieldNames)) {
                    0 -> zones = StringAdapter.list().fromJson(this, customScalarAdapters)
                    1 -> lines = StringAdapter.list().fromJson(this, customScalarAdapters)
                    2 -> stops = StringAdapter.list().fromJson(this, customScalarAdapters)
                    3 -> transportModes = StringAdapter.list().fromJson(this, customScalarAdapters)
                    else -> break
                }
            }
            // An empty array counts as present, so
            // {"zone":[],"line":["L1"],"stop":[],"transportMode":[]} reads fine, but leaving out
            // "stop" throws.
            if (zones == null) missingField(this, "zone")
            if (lines == null) missingField(this, "line")
            if (stops == null) missingField(this, "stop")
            if (transportModes == null) missingField(this, "transportMode")

            // These !! cannot throw, because every null list already reached missingField.
            ProductExtraFilterFragment(
                zone = zones!!,
                line = lines!!,
                stop = stops!!,
                transportMode = transportModes!!
            )
        }

        /**
         * Writes the lists in fieldNames order with the same adapter that fromJson uses.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductExtraFilterFragment) = writer.run {
            value.run {
                name("zone")
                StringAdapter.list().toJson(writer, customScalarAdapters, zone)

                name("line")
                StringAdapter.list().toJson(writer, customScalarAdapters, line)

                name("stop")
                StringAdapter.list().toJson(writer, customScalarAdapters, stop)

                name("transportMode")
                StringAdapter.list().toJson(writer, customScalarAdapters, transportMode)
            }
        }
    }
}
