/*
 * Stores the stop-place departures widget state for Glance as JSON in DataStore, with one file per
 * widget key. getDataStore builds a DataStore whose file comes from getLocation and whose
 * serializer is WidgetStateSerializer. On read, the raw bytes are parsed as a JSON tree. Each line
 * entry is then rewritten from older shapes: string colors become light/dark objects, a
 * transportMode string becomes a transportModeDetails object, and a missing textColor is filled
 * in. The result is decoded with the lenient json instance, and any failure during migration
 * yields the empty default state instead of an error.
 */
package no.calvadex.app.widget.stopplacedepartures.state

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import timber.log.Timber

object StopPlaceDepartureStateDefinition : GlanceStateDefinition<StopPlaceDepartureWidgetState> {
    private fun configureJson(builder: JsonBuilder) {
        // Lets decoding skip JSON fields that the current state classes do not declare.
        builder.ignoreUnknownKeys = true
    }

    val json =
        Json {
            configureJson(this)
        }

    /**
     * DataStore serializer that migrates on read and writes the current format as UTF-8 JSON.
     */
    object WidgetStateSerializer : Serializer<StopPlaceDepartureWidgetState> {
        private const val BLACK_COLOR = "#000000"

        private val defaultState: StopPlaceDepartureWidgetState =
            StopPlaceDepartureWidgetStateHelper.emptyState

        /**
         * Returned by DataStore when no file exists yet, and by readFrom and migrateState when
         * they fail.
         */
        override val defaultValue: StopPlaceDepartureWidgetState
            get() = defaultState

        // Upgrades stored state from older formats before decoding it.
        private fun migrateState(jsonString: String): StopPlaceDepartureWidgetState {
            // Any exception inside, including a decode failure, is caught at the end and becomes
            // the default state, so a bad file does not surface as an exception from this method.
            try {
                val jsonElement = Json.parseToJsonElement(jsonString)
                if (jsonElement !is JsonObject) {
                    Timber.d("JSON is not an object, returning default value")
                    return defaultValue
                }

                val jsonObject = jsonElement.jsonObject
                // States with no lines key skip line migration and are decoded directly.
                if (!jsonObject.containsKey("lines")) {
                    Timber.i("No lines found in widget state")
                    return Json.decodeFromString<StopPlaceDepartureWidgetState>(jsonString)
                }

                val linesArray = jsonObject["lines"]?.jsonArray
                if (linesArray == null) {
                    Timber.d("Lines key exists but is not an array")
                    return defaultValue
                }

                // Only object entries are rewritten; other entries pass through unchanged and are
                // left for the decoder to accept or reject.
                val migratedLines =
                    linesArray.map { lineElement ->
                        if (lineElement is JsonObject) {
                            migrateLine(lineElement)
                        } else {
                            lineElement
                        }
                    }

                val migratedLinesArray = JsonArray(migratedLines)
                val migratedState =
                    buildJsonObject {
                        // Copies every top-level key in its original order, swapping only the
                        // lines value for the migrated array.
                        jsonObject.forEach { (key, value) ->
                            if (key == "lines") {
                                put(key, migratedLinesArray)
                            } else {
                                put(key, value)
                            }
                        }
                    }
                // Re-encodes the rebuilt tree to text and decodes it with json, so unknown keys in
                // the stored data are ignored.
                return json.decodeFromString<StopPlaceDepartureWidgetState>(
                    Json.encodeToString(JsonObject.serializer(), migratedState),
                )
            } catch (e: Exception) {
                Timber.e(e, "Failed during migration")
                return defaultValue
            }
        }

        // Turns a plain "#RRGGBB" string into a light/dark color object.
        private fun migrateColor(colorElement: JsonElement): JsonElement =
            if (colorElement is JsonPrimitive && colorElement.isString && colorElement.content.startsWith("#")) {
                buildJsonObject {
                    val colorValue = colorElement.content
                    put("light", colorValue)
                    put("dark", colorValue)
                }
            } else {
                colorElement
            }

        /**
         * Rebuilds one line object key by key: both color fields go through migrateColor,
         * transportMode is replaced by transportModeDetails (the old key is not kept), and all
         * other keys are copied.
         */
        private fun migrateLine(lineObject: JsonObject): JsonObject =
            buildJsonObject {
                lineObject.forEach { (key, value) ->
                    when (key) {
                        "lineColor", "textColor" -> {
                            put(key, migrateColor(value))
                        }

                        "transportMode" -> {
                            put("transportModeDetails", migrateTransportMode(value))
                        }

                        else -> {
                            put(key, value)
                        }
                    }
                }
                // Checks the original object, so a line that had textColor keeps its migrated
                // value, and only lines lacking it get BLACK_COLOR for both themes; lineColor gets
                // no such default.
                if (!lineObject.containsKey("textColor")) {
                    Timber.i("Adding missing textColor field")
                    put(
                        "textColor",
                        buildJsonObject {
                            put("light", BLACK_COLOR)
                            put("dark", BLACK_COLOR)
                        },
                    )
                }
            }

        // Wraps a plain transport mode string into a details object with default colors.
        private fun migrateTransportMode(transportModeValue: JsonElement): JsonElement =
            if (transportModeValue is JsonPrimitive && transportModeValue.isString) {
                // Example: "BUS" becomes
                // {"transportMode":"BUS","color":{"light":"#757575","dark":"#757575"},"textColor":{"light":"#FFFFFF","dark":"#FFFFFF"}};
                // non-string values, such as an existing object, are returned unchanged.
                buildJsonObject {
                    val transportModeName = transportModeValue.content
                    put("transportMode", JsonPrimitive(transportModeName))
                    put(
                        "color",
                        buildJsonObject {
                            put("light", JsonPrimitive("#757575"))
                            put("dark", JsonPrimitive("#757575"))
                        },
                    )
                    put(
                        "textColor",
                        buildJsonObject {
                            put("light", JsonPrimitive("#FFFFFF"))
                            put("dark", JsonPrimitive("#FFFFFF"))
                        },
                    )
                }
            } else {
                transportModeValue
            }

        override suspend fun readFrom(input: InputStream): StopPlaceDepartureWidgetState =
            try {
                migrateState(input.readBytes().decodeToString())
            } catch (exception: SerializationException) {
                Timber.e(exception, "Serialization error")
                throw CorruptionException("Could not read data: ${exception.message}", exception)
            } catch (exception: Exception) {
                Timber.e(exception, "Unexpected error reading widget state")
                defaultValue
            }

        override suspend fun writeTo(
            t: StopPlaceDepartureWidgetState,
            output: OutputStream,
        ) {
            // use closes the stream after writing, even if encoding or writing throws.
            output.use {
                it.write(json.encodeToString(StopPlaceDepartureWidgetState.serializer(), t).encodeToByteArray())
            }
        }
    }

    private fun resolveFile(
        context: Context,
        fileKey: String,
    ): File = getLocation(context, fileKey)

    /**
     * Creates a new DataStore on each call; the file is resolved lazily through produceFile, so it
     * is the same path that getLocation reports.
     */
    override suspend fun getDataStore(
        context: Context,
        fileKey: String,
    ): DataStore<StopPlaceDepartureWidgetState> =
        DataStoreFactory.create(
            serializer = WidgetStateSerializer,
            produceFile = { resolveFile(context, fileKey) },
        )

    /**
     * The key is lowercased, so "Widget7" and "widget7" both map to
     * stopPlaceDepartureWidget_widget7 in the app's datastore directory.
     */
    override fun getLocation(
        context: Context,
        fileKey: String,
    ): File = context.dataStoreFile("stopPlaceDepartureWidget_${fileKey.lowercase()}")
}
