/*
 * Schedules ticket widget refreshes in two ways. One is a single alarm that broadcasts
 * ACTION_APPWIDGET_UPDATE to TicketAppWidgetReceiver; the other is unique periodic WorkManager
 * work that runs TicketWidgetUpdateWorker. scheduleUpdate and cancelUpdates build the same
 * PendingIntent, so a cancel matches the alarm that was set. cancelUpdates stops both;
 * clearUpdates starts the periodic work.
 */
package no.calvadex.app.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import no.calvadex.app.common.extensions.setAlarm
import no.calvadex.app.widget.ticket.TicketWidgetUpdateWorker
import timber.log.Timber

class WidgetScheduler(
    private val context: Context,
) : WidgetUpdateScheduler {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * The same context, request code and intent give a matching PendingIntent, so cancel finds the
     * one passed to setAlarm; FLAG_UPDATE_CURRENT keeps an existing one and refreshes its extras.
     */
    private fun createPendingIntent(requestCode: Int): PendingIntent {
        val intent = Intent(context, TicketAppWidgetReceiver::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun scheduleUpdate(dateTime: LocalDateTime) {
        val pendingIntent = createPendingIntent(WORKER_ID)
        // Cancelling first leaves at most one pending alarm, so repeated calls move it instead of
        // stacking alarms.
        alarmManager.cancel(pendingIntent)
        alarmManager.setAlarm(0, dateTime, pendingIntent, withSetExact = true)
        Timber.d("Ticket widget update set for $dateTime")
    }

    override fun cancelUpdates() {
        Timber.d("Cancelling periodic updates and refresh alarm for ticket widget")
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(UPDATE_TICKET_WIDGET_WORKER)
        alarmManager.cancel(createPendingIntent(WORKER_ID))
    }

    override fun clearUpdates() {
        Timber.d("Scheduling periodic updates for ticket widget")
        val constraints = Constraints.Builder().apply {
            setRequiresBatteryNotLow(true)
        }.build()

        // The first run comes 5 minutes after enqueueing, then every 15 minutes, which is
        // WorkManager's minimum periodic interval, and only while the battery is not low.
        val initialDelay = 5.minutes.toJavaDuration()

        val request = PeriodicWorkRequestBuilder<TicketWidgetUpdateWorker>(
            repeatInterval = 15,
            repeatIntervalTimeUnit = TimeUnit.MINUTES,
        )
            .setInitialDelay(initialDelay)
            .setConstraints(constraints)
            .build()

        val workManager = WorkManager.getInstance(context)
        // UPDATE keeps one work item under this name and updates the spec of any item already
        // enqueued instead of adding a second one.
        workManager.enqueueUniquePeriodicWork(
            UPDATE_TICKET_WIDGET_WORKER,
            ExistingPeriodicWorkPolicy.UPDATE,
            request,
        )
    }

    companion object {
        /**
         * Request code shared by every PendingIntent built in this class.
         */
        private const val WORKER_ID = 123456789
        private const val UPDATE_TICKET_WIDGET_WORKER = "ticket_widget_periodic_update"
    }
}
