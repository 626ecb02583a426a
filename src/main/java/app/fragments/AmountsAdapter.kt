/*
 * Converts between a JSON object holding three numeric amounts and a PriceWithVatInfoAndNet. The
 * nested Adapter reads keys in whatever order they arrive, keeps each one in a nullable local, and
 * builds the value only once the object is exhausted. toJson writes the three names in a fixed
 * order.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object AmountsAdapter {
    object Adapter : com.apollographql.apollo.api.Adapter<PriceWithVatInfoAndNet> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PriceWithVatInfoAndNet {
            var grossAmount: Double? = null
            var netAmount: Double? = null
            var vatAmount: Double? = null

            // selectName returns the key's position in RESPONSE_NAMES, so 0, 1 and 2 map to the
            // three amounts. Any other result ends the loop, and a repeated key overwrites the
            // earlier value.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> grossAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> netAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> vatAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // All three amounts are required. For {"grossAmount":125.0,"netAmount":100.0},
            // vatAmount stays null and missingField fails naming it, so no partly filled value is
            // returned.
            return PriceWithVatInfoAndNet(
                grossAmount ?: missingField(reader, "grossAmount"),
                netAmount ?: missingField(reader, "netAmount"),
                vatAmount ?: missingField(reader, "vatAmount")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PriceWithVatInfoAndNet,
        ) {
            // No object is opened here, so the writer must already be inside an object.
            writer.name("grossAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.grossAmount)
            writer.name("netAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.netAmount)
            writer.name("vatAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.vatAmount)
        }

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        private val RESPONSE_NAMES = listOf(
            "grossAmount",
            "netAmount",
            "vatAmount"
        )
    }

}
