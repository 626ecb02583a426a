package no.calvadex.app.widget.stopplacedepartures

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import no.calvadex.app.widget.stopplacedepartures.workers.StopPlaceDepartureWidgetSubscriptionWorker
import no.calvadex.app.widget.stopplacedepartures.workers.StopPlaceDepartureWidgetUpdateWorker

internal fun Context.enqueueSubscribeWork(appWidgetId: Int) {
    // One unique name per widget, so REPLACE cancels only that widget's pending subscription work
    // and leaves other widgets' work alone.
    val workName = "stop_place_departure_widget_subscribe_work_$appWidgetId"

    // Subscription work waits for a connected network; update work has no such constraint.
    val constraints = Constraints
        .Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    val request = OneTimeWorkRequestBuilder<StopPlaceDepartureWidgetSubscriptionWorker>()
        .setConstraints(constraints)
        .setInputData(StopPlaceDepartureWidgetSubscriptionWorker.inputData(appWidgetId))
        .build()
    WorkManager.getInstance(this).enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)
}

internal fun enqueueUpdateWork(context: Context, glanceId: GlanceId) {
    // The Glance id is mapped to the platform widget id so the work name and input match those
    // used for subscription work.
    val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
    val workName = "stop_place_departure_widget_update_work_$appWidgetId"

    val request = OneTimeWorkRequestBuilder<StopPlaceDepartureWidgetUpdateWorker>()
        .setInputData(StopPlaceDepartureWidgetUpdateWorker.inputData(appWidgetId))
        .build()
    WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)
}
