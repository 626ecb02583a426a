/*
 * Room converter that stores FavouritePlaceType as its enum name and reads it back.
 */
package no.calvadex.lib.data.favourites

import androidx.room.TypeConverter

class FavouritePlaceTypeConverter {
    @TypeConverter
    fun toDatabaseValue(type: FavouritePlaceType): String = type.name

    // Case-insensitive lookup, falling back to OTHER for unknown values
    @TypeConverter
    fun fromDatabaseValue(value: String): FavouritePlaceType = FavouritePlaceType.entries.firstOrNull {
            // Both sides are lowercased, so a stored "Work" or "WORK" reads back as WORK.
            it.name.lowercase() ==
                value.lowercase()
        } ?: FavouritePlaceType.OTHER
}
