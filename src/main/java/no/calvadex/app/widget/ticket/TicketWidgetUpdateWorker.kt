/*
 * Background job that redraws every TicketWidget instance through Glance's updateAll, using the
 * application context.
 */
package no.calvadex.app.widget.ticket

import android.content.Context
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import no.calvadex.app.widget.TicketWidget
import timber.log.Timber

class TicketWidgetUpdateWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result =
        try {
            TicketWidget.updateAll(applicationContext)
            Timber.d("Updated ticket widget from worker")
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "Work failed when trying to update the ticket widget")
            Result.failure()
        }
}
