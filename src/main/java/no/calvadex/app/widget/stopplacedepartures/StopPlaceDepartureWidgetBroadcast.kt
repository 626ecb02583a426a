/*
 * Handles alarm broadcasts that refresh the stop place departure widgets. On each broadcast it
 * reads every widget's Glance state on the IO dispatcher. If no widget has future departures left,
 * it cancels the alarm aimed at this receiver. It then enqueues an update for every widget id
 * either way.
 */
package no.calvadex.app.widget.stopplacedepartures

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureStateDefinition
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetStateHelper
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StopPlaceDepartureWidgetBroadcast : BroadcastReceiver() {
    private fun cancelAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        try {
            // AlarmManager.cancel only removes alarms whose PendingIntent matches this one by
            // component, action, data and request code 0.
            val future = Intent(context, StopPlaceDepartureWidgetBroadcast::class.java)
            val pendingIntent =
                PendingIntent
                    .getBroadcast(
                        context,
                        0,
                        future,
                        PendingIntent.FLAG_IMMUTABLE,
                    )
            alarmManager.cancel(pendingIntent)
        } catch (exception: Exception) {
            // The failure is only logged, and widget updates are still enqueued after it.
            Timber.d("AlarmManager update was not canceled. $exception")
        }
    }

    // The alarm is only needed while at least one widget still has upcoming departures.
    private suspend fun shouldCancelAlarm(
        glanceIds: List<GlanceId>,
        context: Context,
    ): Boolean =
        glanceIds
            .map {
                // An empty id list makes none() return true, so the alarm is cancelled when no
                // widgets exist.
                getAppWidgetState(
                    context,
                    StopPlaceDepartureStateDefinition,
                    it,
                )
            }.none { with(StopPlaceDepartureWidgetStateHelper) { it.hasFutureDepartures() } }

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        if (context != null) {
            // onReceive cannot suspend, so the work runs in a new IO scope that nothing awaits,
            // and the receiver returns before it finishes.
            CoroutineScope(Dispatchers.IO).launch {
                val manager = GlanceAppWidgetManager(context)
                val glanceIds = manager.getGlanceIds(StopPlaceDepartureWidget::class.java)
                if (shouldCancelAlarm(glanceIds, context)) {
                    cancelAlarm(context)
                }
                // Updates are enqueued even after cancelling, so each widget is redrawn once more
                // with its stored state.
                glanceIds.forEach { glanceId ->
                    enqueueUpdateWork(context, glanceId)
                }
            }
        }
    }
}
