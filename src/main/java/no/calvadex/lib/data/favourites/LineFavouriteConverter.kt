/*
 * Lets Room store a list of line favourites in one text column by encoding it to JSON and decoding
 * it back with the same list serializer.
 */
package no.calvadex.lib.data.favourites

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class LineFavouriteConverter {
    /**
     * Unknown keys are skipped, and invalid values for fields with defaults fall back to those
     * defaults.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    @TypeConverter
    fun encodeLineFavourites(list: List<LineFavourite>?): String? = list?.let { json.encodeToString(ListSerializer(LineFavourite.serializer()), it) }

    @TypeConverter
    fun decodeLineFavourites(s: String?): List<LineFavourite>? {
        try {
            return s?.let { json.decodeFromString(ListSerializer(LineFavourite.serializer()), it) }
        } catch (e: Exception) {
            Timber.d("LineFavouriteConverter - Error decoding LineFavourite: ${e.message}")
            // A null column decodes to null, but undecodable text becomes an empty list, so
            // callers cannot tell it apart from a stored empty list.
            return emptyList()
        }
    }
}
