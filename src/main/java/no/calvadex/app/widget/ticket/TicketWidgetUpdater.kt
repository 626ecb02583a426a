/*
 * WidgetRefresher that redraws all TicketWidget instances at once with Glance's updateAll, using
 * the context given at construction.
 */
package no.calvadex.app.widget.ticket

import android.content.Context
import androidx.glance.appwidget.updateAll
import no.calvadex.app.widget.TicketWidget
import no.calvadex.app.widget.WidgetRefresher

class TicketWidgetUpdater(
    private val context: Context,
) : WidgetRefresher {
    override suspend fun refresh() {
        TicketWidget.updateAll(context)
    }
}
