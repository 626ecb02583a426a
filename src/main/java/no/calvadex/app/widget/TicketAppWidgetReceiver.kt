/*
 * Glance widget receiver that renders through TicketWidget and owns the parameter keys that the
 * widget's launch actions attach.
 */
package no.calvadex.app.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Hosts TicketWidget. WidgetScheduler targets this receiver with ACTION_APPWIDGET_UPDATE
 * broadcasts.
 */
class TicketAppWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = TicketWidget

    companion object {
        /**
         * Key names shared with the action builders; launched activities read these strings as
         * flags.
         */
        const val OPEN_APP_FROM_WIDGET_ARGS = "open_app_from_widget_ARGS"
        const val OPEN_TICKET_INSPECTOR_FROM_WIDGET_ARGS = "open_ticket_inspector_from_widget_ARGS"
        const val OPEN_PURCHASE_TICKET_FROM_WIDGET_ARGS = "open_purchase_ticket_from_widget_args"
    }
}
