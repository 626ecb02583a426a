/*
 * Room converters that store a list of QuayOnFavoritePlace as JSON text through a lenient Json
 * instance. Decoding errors are logged and turn into an empty list, while null stays null.
 */
package no.calvadex.lib.data.favourites

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber
import travel.model.QuayOnFavoritePlace

class LineFavouriteConverter2 {
    /**
     * This Json skips keys the model lacks, replaces nulls and unknown enum values with property
     * defaults where possible, and accepts loosely quoted JSON, so varied stored text still
     * parses.
     */
    private val json =
        Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }

    @TypeConverter
    fun serializeLineFavourites(favourites: List<QuayOnFavoritePlace>?): String? {
        return if (favourites != null) {
            json.encodeToString(
                ListSerializer(QuayOnFavoritePlace.serializer()),
                favourites,
            )
        } else {
            null
        }
    }

    @TypeConverter
    fun deserializeLineFavourites(data: String?): List<QuayOnFavoritePlace>? {
        return try {
            if (data != null) {
                json.decodeFromString(
                    ListSerializer(QuayOnFavoritePlace.serializer()),
                    data,
                )
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.d("LineFavouriteConverter - Error decoding LineFavourite: ${e.message}")
            // Bad data yields an empty list rather than null, so a corrupt column does not fail
            // the row read.
            emptyList()
        }
    }
}
