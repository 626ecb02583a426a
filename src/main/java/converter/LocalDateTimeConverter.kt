/*
 * Lets Room keep LocalDateTime columns as text and read them back.
 */
package converter

import androidx.room.TypeConverter
import java.time.LocalDateTime

/** Stored as ISO-8601 text. */
class LocalDateTimeConverter {
    /**
     * Null maps to null in both directions.
     */
    @TypeConverter
    fun fromLocalDateTime(dateTime: LocalDateTime?): String? = dateTime?.toString()

    /**
     * parse throws DateTimeParseException on text not in ISO-8601 local date-time form.
     */
    @TypeConverter
    fun toLocalDateTime(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it) }
}
