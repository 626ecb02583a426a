/*
 * Room converter that keeps a list of TransportModeDetails in one column as a JSON array, built
 * with kotlinx.serialization's list serializer around the element's serializer.
 */
package converters

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import travel.model.TransportModeDetails

/** A place's transport modes, stored as a JSON list. */
class TransportModesConverter {
    /**
     * Unknown keys in stored JSON are skipped rather than failing the read.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * A null list is stored as null; an empty list becomes "[]".
     */
    @TypeConverter
    fun toJson(modes: List<TransportModeDetails>?): String? =
        modes?.let { json.encodeToString(ListSerializer(TransportModeDetails.serializer()), it) }

    /**
     * Malformed or mismatched JSON makes decoding throw.
     */
    @TypeConverter
    fun fromJson(value: String?): List<TransportModeDetails>? =
        value?.let { json.decodeFromString(ListSerializer(TransportModeDetails.serializer()), it) }
}
