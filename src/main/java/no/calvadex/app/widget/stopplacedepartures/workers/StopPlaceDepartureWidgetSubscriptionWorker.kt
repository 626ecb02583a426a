/*
 * Refreshes a stop place departure widget. doWork reads the widget's stored state and queries up
 * to three departures for each of its lines. It writes the departure times back through
 * StopPlaceDepartureWidgetStateHelper and then restarts the repeating broadcast alarm. A missing
 * response for any line makes the whole run retry with the state untouched, while any exception
 * ends the run as failed.
 */
package no.calvadex.app.widget.stopplacedepartures.workers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.api.models.ApiResponse
import app.data.api.TransitQueries
import kotlinx.coroutines.flow.first
import no.calvadex.app.widget.stopplacedepartures.StopPlaceDepartureWidgetBroadcast
import no.calvadex.app.widget.stopplacedepartures.StopPlaceDepartureWidgetConstants
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureStateDefinition
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetStateHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import travel.model.TimeRange

/**
 * Fetches the next departures of each line the widget shows (departureTimeByLineForWidget), stores them in the
 * widget's state and keeps the widget's minute alarm running while departures are ahead.
 */
class StopPlaceDepartureWidgetSubscriptionWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters),
    KoinComponent {
    private val transitQueries: TransitQueries by inject()

    override suspend fun doWork(): Result {
        // A missing widget id in the input falls back to 0.
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(inputData.getInt(APP_WIDGET_ID_KEY, 0))
        return try {
            val state: StopPlaceDepartureWidgetState = getAppWidgetState(context, StopPlaceDepartureStateDefinition, glanceId)
            // Lines are queried one after another; if two lines share an id, the later one's times
            // are kept.
            val departuresByLine = state.lines.associate { line ->
                val response = transitQueries.departureTimeByLineForWidget(line.lineId, DEPARTURES_PER_LINE, false)?.first()
                // associate is inline, so this return leaves doWork: one line without usable data
                // makes WorkManager retry the whole run.
                val calls = (response as? ApiResponse.RetryContext)?.data?.departuresByLine?.estimatedCalls ?: return Result.retry()
                line.lineId to calls.map { TimeRange.fromApiModel(it.departureTime.transitTimeFragment) }
            }
            StopPlaceDepartureWidgetStateHelper.upDateStateFromCollect(context, glanceId, departuresByLine)
            scheduleMinuteUpdates()
            Result.success()
        } catch (ex: Exception) {
            Timber.d("work failed for fetching widget departures $ex")
            Result.failure()
        }
    }

    // StopPlaceDepartureWidgetBroadcast cancels this alarm (same intent, request code 0) once no departures are ahead.
    private fun scheduleMinuteUpdates() {
        // Request code 0, the same intent and no extras give an equal PendingIntent on every run,
        // so the new repeating alarm replaces the previous one.
        val intent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, StopPlaceDepartureWidgetBroadcast::class.java),
            PendingIntent.FLAG_IMMUTABLE,
        )
        // The first tick comes one interval from now; RTC alarms do not wake a sleeping device.
        val interval = StopPlaceDepartureWidgetConstants.updateIntervalMillis
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            .setRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, intent)
    }

    companion object {
        private const val APP_WIDGET_ID_KEY = "app_widget_id_key"
        private const val DEPARTURES_PER_LINE = 3

        /**
         * Builds the input doWork reads, under the same key.
         */
        fun inputData(appWidgetId: Int): Data = workDataOf(APP_WIDGET_ID_KEY to appWidgetId)
    }
}
