/*
 * Describes one scheduled-notification row. The request code is the primary key, so each code has
 * at most one row. The type is read back through NotificationTypeConverter, and reference may be
 * NULL.
 */
package no.calvadex.lib.data.notification.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.notification.NotificationTypeConverter
import no.calvadex.lib.data.notification.NotificationType

@Entity(tableName = "scheduledNotifications")
@TypeConverters(NotificationTypeConverter::class)
data class ScheduledNotificationEntity(
    @PrimaryKey val scheduledRequestCode: Int = 0,
    val type: NotificationType,
    val reference: String? = null,
)
