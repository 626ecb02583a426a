/*
 * Room converter that maps a stored string to a NotificationType by case-insensitive name; null or
 * unmatched strings give null.
 */
package app.notification

import androidx.room.TypeConverter
import no.calvadex.lib.data.notification.NotificationType

class NotificationTypeConverter {
    @TypeConverter
    fun toNotificationType(value: String?) =
        NotificationType.entries.firstOrNull { it.name.lowercase() == value?.lowercase() }
}
