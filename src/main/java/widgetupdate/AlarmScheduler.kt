package widgetupdate

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.time.LocalDateTime
import no.calvadex.app.common.extensions.setAlarm
import no.calvadex.app.widget.TicketAppWidget

/**
 * Books the next refresh of [TicketAppWidget]: one alarm that sends the widget its update action.
 * The request code is fixed, so a new time replaces the alarm booked before.
 */
class AlarmScheduler(private val context: Context) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun setAlarm(dateTime: LocalDateTime) {
        val intent = Intent(context, TicketAppWidget::class.java)
            .setAction(TicketAppWidget.CUSTOM_APP_INTENT_ACTION_UPDATE_WIDGET)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        alarmManager.setAlarm(AlarmManager.RTC_WAKEUP, dateTime, pendingIntent, withSetExact = true)
    }

    private companion object {
        const val REQUEST_CODE = 987_654_321
    }
}
