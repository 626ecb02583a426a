/*
 * Room converters that store a Departure2 list as a JSON array string and read it back; null stays
 * null in both directions.
 */
package no.calvadex.lib.data.favourites

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import travel.model.Departure2

class EstimatedCallConverter {
    @TypeConverter
    fun encodeEstimatedCalls(estimatedCalls: List<Departure2>?): String? {
        return estimatedCalls?.let {
            Json.encodeToString(
                ListSerializer(Departure2.serializer()),
                it,
            )
        }
    }

    @TypeConverter
    fun decodeEstimatedCalls(json: String?): List<Departure2>? {
        return json?.let {
            // This uses the default strict Json, so stored text holding keys that Departure2 lacks
            // makes decoding throw.
            Json.decodeFromString(ListSerializer(Departure2.serializer()), it)
        }
    }
}
