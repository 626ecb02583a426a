/*
 * Converts the weekly day-interval rule fragment between Apollo JSON and its data class. It reads
 * a required list of day strings and a required operator string, and writes them back under the
 * same names.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object RuleAdapters {
    object RuleAdapter : Adapter<ProductWeeklyDayIntervalsFragment> {
        private val RESPONSE_NAMES =
            listOf(
                "days",
                "operator",
            )

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ProductWeeklyDayIntervalsFragment {
            var daysValue: List<String>? = null
            var operatorValue: String? = null

            // Keys are matched by their position in RESPONSE_NAMES: 0 fills days, 1 fills
            // operator, and any other result ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // An empty JSON array gives an empty list, which passes the check below; only
                    // an absent key counts as missing.
                    0 -> daysValue = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    1 -> operatorValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so the constructor below receives both values as non-null.
            if (daysValue == null) {
                missingField(reader, "days")
            }

            if (operatorValue == null) {
                missingField(reader, "operator")
            }

            return ProductWeeklyDayIntervalsFragment(
                daysValue,
                operatorValue,
            )
        }

        /**
         * Writes into an object the caller has already opened, with days first and then operator.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProductWeeklyDayIntervalsFragment,
        ) {
            writer.name("days")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.days)

            writer.name("operator")
            StringAdapter.toJson(writer, customScalarAdapters, value.operator)
        }
    }
}
