/*
 * Refreshes one stop place departure widget in the background. The widget id set by
 * createInputData becomes a Glance id, and the widget's stored state is loaded with
 * StopPlaceDepartureStateDefinition. StopPlaceDepartureWidgetStateHelper then redraws the widget
 * from that state, and the widget id is passed on to enqueueSubscribeWork. An exception in those
 * steps is logged and ends the work as failed, so WorkManager does not retry it.
 */
package no.calvadex.app.widget.stopplacedepartures.workers

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import no.calvadex.app.widget.stopplacedepartures.enqueueSubscribeWork
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureStateDefinition
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetStateHelper
import org.koin.core.component.KoinComponent
import timber.log.Timber

class StopPlaceDepartureWidgetUpdateWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(
    context,
    workerParameters,
),
    KoinComponent {
    companion object {
        /**
         * createInputData writes this key and glanceId() reads it, so both must use the same key
         * for the id to arrive.
         */
        private const val APP_WIDGET_ID_KEY = "app_widget_id_key"

        fun createInputData(appWidgetId: Int): Data = workDataOf(APP_WIDGET_ID_KEY to appWidgetId)
    }

    private fun glanceId(): GlanceId {
        // If the input has no id, the value read is 0.
        val appWidgetId = inputData.getInt(
            APP_WIDGET_ID_KEY,
            0,
        )
        val manager = GlanceAppWidgetManager(context)
        return manager.getGlanceIdBy(appWidgetId)
    }

    override suspend fun doWork(): Result {
        val glanceId = glanceId()
        return try {
            val loadedState: StopPlaceDepartureWidgetState =
                getAppWidgetState(
                    context,
                    StopPlaceDepartureStateDefinition,
                    glanceId,
                )
            with(StopPlaceDepartureWidgetStateHelper) { loadedState.updateWidget(context, glanceId) }
            val manager = GlanceAppWidgetManager(context)
            // The GlanceId is turned back into the int widget id because enqueueSubscribeWork
            // takes the int id.
            val appWidgetId = manager.getAppWidgetId(glanceId)
            enqueueSubscribeWork(context, appWidgetId)
            Result.success()
        } catch (ex: Exception) {
            Timber.d("work failed for updating widget $ex")
            Result.failure()
        }
    }
}
