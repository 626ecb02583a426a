/*
 * Parses a stored JSON string, requires a top-level array, rewrites each entry through
 * migrateEntry, and re-encodes the result with the same Json instance. A non-array root, a
 * non-object entry, or a missing or unrecognised type throws SerializationException, so one bad
 * entry fails the whole migration and no partial output is returned.
 */
package search.history

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Migrates persisted search-history JSON element-wise, based on the `type` discriminator.
 *
 *  - `StopPlace` entries have their flat `transportModes` string array replaced by
 *    `transportModesDetails` objects carrying default colours and text colours.
 *  - `PlaceSearch` entries are passed through unchanged.
 */
class SearchHistoryMigrator(
    val json: Json,
) {
    /**
     * Callers should expect SerializationException for malformed JSON too, since
     * parseToJsonElement throws it before any structural checks.
     */
    @Throws(SerializationException::class)
    fun migrate(jsonString: String): String {
        val root = json.parseToJsonElement(jsonString)
        if (root !is JsonArray) {
            throw SerializationException("Expected array but found: ${root::class.java.simpleName}")
        }
        // Entry order is preserved, and an empty array migrates to "[]".
        val migrated = root.map(::migrateEntry)
        return json.encodeToString(JsonArray(migrated))
    }

    private fun migrateEntry(element: JsonElement): JsonElement {
        if (element !is JsonObject) {
            throw SerializationException("Expected JsonObject but got ${element::class.java.simpleName}")
        }
        // This is null when the key is absent, which falls through to the else branch and throws.
        val typeDiscriminator = element["type"]?.jsonPrimitive?.content
        return when (typeDiscriminator) {
            "no.calvadex.lib.data.search.history.SearchHistoryEntry.StopPlace" -> {
                // A missing transportModes key yields an empty transportModesDetails array rather
                // than failing.
                val legacyModes = (element["transportModes"]?.jsonArray
                    ?.map { it.jsonPrimitive.content }) ?: emptyList()
                // Each legacy mode string, e.g. "bus", becomes one object whose light and dark
                // values are identical.
                val enrichedDetails = legacyModes.map { modeName ->
                    buildJsonObject {
                        put("transportMode", JsonPrimitive(modeName))
                        put("color", buildJsonObject {
                            put("light", JsonPrimitive("#757575"))
                            put("dark", JsonPrimitive("#757575"))
                        })
                        put("textColor", buildJsonObject {
                            put("light", JsonPrimitive("#FFFFFF"))
                            put("dark", JsonPrimitive("#FFFFFF"))
                        })
                    }
                }
                buildJsonObject {
                    // Copies every other field in its original order, dropping only the legacy
                    // key.
                    for ((key, value) in element) {
                        if (key != "transportModes") put(key, value)
                    }
                    // Added after the copy, so if the entry already held this key the new value
                    // replaces it.
                    put("transportModesDetails", JsonArray(enrichedDetails))
                }
            }
            "no.calvadex.lib.data.search.history.SearchHistoryEntry.PlaceSearch" -> element
            else -> throw SerializationException("Unexpected type: $typeDiscriminator")
        }
    }
}
