/*
 * Defines the Glance home-screen widget for stop place departures and the WorkManager jobs that
 * feed it. The widget renders its stored StopPlaceDepartureWidgetState through
 * StopPlaceDepartureWidgetContent. It offers four layouts of equal height that differ only in
 * width. Subscribe and update jobs are queued as unique work named after the platform app widget
 * id, so each widget has at most one job of each kind and a new request replaces the pending one.
 * Deleting the widget cancels only its update job, which it finds by the same name pattern.
 */
package no.calvadex.app.widget.stopplacedepartures

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.work.WorkManager
import glance.TetGlanceTheme
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureStateDefinition
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import no.calvadex.app.widget.stopplacedepartures.workers.StopPlaceDepartureWidgetSubscriptionWorker
import no.calvadex.app.widget.stopplacedepartures.workers.StopPlaceDepartureWidgetUpdateWorker

class StopPlaceDepartureWidget : GlanceAppWidget() {
    /**
     * Responsive mode has Glance compose the content for each listed size and lets the launcher
     * pick the best fit for the current widget size.
     */
    override val sizeMode: SizeMode
        get() =
            SizeMode.Responsive(
                setOf(
                    smallSize,
                    mediumSize,
                    largeSize,
                    extraLargeSize,
                ),
            )

    override val stateDefinition
        get() = StopPlaceDepartureStateDefinition

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        provideContent {
            TetGlanceTheme.glanceTheme(context) {
                // currentState reads the state kept by StopPlaceDepartureStateDefinition for this
                // widget, so updating that state recomposes the content.
                StopPlaceDepartureWidgetContent(currentState<StopPlaceDepartureWidgetState>())
            }
        }
    }

    /**
     * Cancels the unique update work associated with this specific instance of the widget
     * when it is removed from the home screen.
     */
    override suspend fun onDelete(
        context: Context,
        glanceId: GlanceId,
    ) {
        super.onDelete(context, glanceId)
        val manager = GlanceAppWidgetManager(context)
        // The work name built from this id must match enqueueUpdateWork exactly, or the update job
        // outlives the widget.
        val widgetId = manager.getAppWidgetId(glanceId)
        WorkManager
            .getInstance(context)
            .cancelUniqueWork("stop_place_departure_widget_update_work_$widgetId")
    }

    companion object {
        val smallSize = DpSize(142.dp, 102.dp)
        val mediumSize = DpSize(222.dp, 102.dp)
        val largeSize = DpSize(301.dp, 102.dp)
        val extraLargeSize = DpSize(380.dp, 102.dp)
    }
}

/**
 * REPLACE cancels any queued or running subscribe job for the same widget, and the new job waits
 * until a network connection is available.
 */
internal fun enqueueSubscribeWork(context: Context, widgetId: Int) {
    val workName = "stop_place_departure_widget_subscribe_work_$widgetId"

    val constraints = Constraints
        .Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    val request = OneTimeWorkRequestBuilder<StopPlaceDepartureWidgetSubscriptionWorker>()
        .setConstraints(constraints)
        .setInputData(StopPlaceDepartureWidgetSubscriptionWorker.inputData(widgetId))
        .build()
    WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)
}

/**
 * Unlike the subscribe job, this request has no network constraint.
 */
internal fun enqueueUpdateWork(context: Context, glanceId: GlanceId) {
    val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
    val workName = "stop_place_departure_widget_update_work_$appWidgetId"

    val request = OneTimeWorkRequestBuilder<StopPlaceDepartureWidgetUpdateWorker>()
        .setInputData(StopPlaceDepartureWidgetUpdateWorker.createInputData(appWidgetId))
        .build()
    WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)
}
