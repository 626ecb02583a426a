package converters

import androidx.room.TypeConverter
import java.time.LocalTime

/** A time of day is stored as its second of the day, as MobilityFilterMigration writes it. */
class TimeConverter {
    @TypeConverter
    fun fromLocalTime(time: LocalTime?): Long? = time?.toSecondOfDay()?.toLong()

    @TypeConverter
    fun toLocalTime(value: Long?): LocalTime? = value?.let { LocalTime.ofSecondOfDay(it) }
}
