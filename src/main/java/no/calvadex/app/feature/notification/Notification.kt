/*
 * Parcelable value holding one notification's text, its type and the time given to the alarm
 * scheduler.
 */
package no.calvadex.app.feature.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.notification.NotificationType

@Parcelize
data class Notification(
    val title: String,
    val description: String,
    val time: Long,
    val notificationType: NotificationType
) : Parcelable
