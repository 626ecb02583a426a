/*
 * Reads and writes the weather query result, where data holds an optional weather object with a
 * temperature, a symbol and optional localized text. WeatherQueryAdapter delegates to
 * TemperatureAdapter, which hands its text key to LocalizedTextAdapter. Each nested object goes
 * through obj(false).nullable(), so a JSON null becomes a Kotlin null and nothing is buffered,
 * since none of these adapters rewinds. Required keys are checked only when an object ends, after
 * every key has been seen.
 */
package app.graphql.adapters

import app.api.adapters.WeatherSymbolAdapter
import app.graphql.WeatherQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.WeatherSymbol

object WeatherAdapters {
    object WeatherQueryAdapter : Adapter<WeatherQuery.Data> {
        val fieldNames = listOf("weather")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): WeatherQuery.Data {
            var weather: WeatherQuery.Weather? = null
            while (true) {
                // weather is optional. If its key is absent, Data gets a null weather and no
                // missingField is raised.
                when (reader.selectName(fieldNames)) {
                    // nullable() is the outer wrapper, so it turns a JSON null into null before
                    // obj(false) opens the object. Otherwise obj(false) streams the fields
                    // directly.
                    0 -> weather = TemperatureAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> return WeatherQuery.Data(
                        weather = weather
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: WeatherQuery.Data,
        ) {
            writer.name("weather")
            // Writing uses the same wrapper, so a null weather is written as a JSON null under the
            // weather key.
            TemperatureAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.weather)
        }
    }

    object TemperatureAdapter : Adapter<WeatherQuery.Weather> {
        val fieldNames = listOf("temperature", "symbol", "text")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): WeatherQuery.Weather {
            var temperature: Double? = null
            var symbol: WeatherSymbol? = null
            var text: WeatherQuery.Text? = null
            // Keys may come in any order. Temperature and symbol must both appear, while text may
            // be absent or null.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> temperature = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> symbol = WeatherSymbolAdapter.fromJson(reader, customScalarAdapters)
                    2 -> text = LocalizedTextAdapter.obj(false)
                        .nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> {
                        // The checks run in order, so when both keys are missing the error names
                        // temperature.
                        if (temperature == null) {
                            missingField(reader, "temperature")
                        }
                        if (symbol == null) {
                            missingField(reader, "symbol")
                        }
                        return WeatherQuery.Weather(
                            temperature = temperature,
                            symbol = symbol, text = text
                        )
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: WeatherQuery.Weather,
        ) {
            // All three keys are always written, including text when it is null.
            writer.name("temperature")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.temperature)

            writer.name("symbol")
            WeatherSymbolAdapter.toJson(writer, customScalarAdapters, value.symbol)

            writer.name("text")
            LocalizedTextAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.text)
        }
    }

    object LocalizedTextAdapter : Adapter<WeatherQuery.Text> {
        /**
         * Only text and key are required. pluralText is read with NullableStringAdapter, so a JSON
         * null or an absent key leaves it null; for example, {"text":"Rain","key":"k"} yields
         * pluralText null.
         */
        val fieldNames = listOf("text", "pluralText", "key")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): WeatherQuery.Text {
            var text: String? = null
            var pluralText: String? = null
            var key: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> pluralText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // missingField throws when text or key is absent, so the constructor
                        // receives non-null strings.
                        if (text == null) {
                            missingField(reader, "text")
                        }
                        if (key == null) {
                            missingField(reader, "key")
                        }
                        return WeatherQuery.Text(text = text, pluralText = pluralText, key = key)
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: WeatherQuery.Text,
        ) {
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)

            writer.name("pluralText")
            // A null pluralText is written as a JSON null rather than left out, so the output
            // always has all three keys.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.pluralText)

            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
        }
    }
}
