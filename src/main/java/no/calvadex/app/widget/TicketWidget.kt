/*
 * Renders the ticket widget from a state loaded once per provideGlance call. loadState fetches
 * tickets from the repository and keeps those active on this device. It shows the valid one that
 * expires first, else the pending one that activates first, else nothing; a failed fetch gives the
 * error layout. For a chosen ticket it also schedules the next widget update at the moment that
 * ticket's display must change.
 */
package no.calvadex.app.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import glance.TetGlanceTheme
import java.time.format.DateTimeFormatter
import no.calvadex.app.R
import no.calvadex.app.widget.ticket.TicketWidgetState
import no.calvadex.lib.data.common.DataResult
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket
import org.koin.core.context.GlobalContext
import widget.ticket.ui.TicketWidgetError
import widget.ticket.ui.TicketWidgetLoading
import widget.ticket.ui.TicketWidgetNotTickets
import widget.ticket.ui.ticketWidgetPendingTicket
import widget.ticket.ui.ticketWidgetSuccess

/** The Glance ticket widget: shows the ticket active on this device, else a pending one, else none. */
object TicketWidget : GlanceAppWidget() {
    /**
     * 24-hour clock, e.g. 14:05.
     */
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Loaded before provideContent, so the composition itself does nothing suspending; the
        // state stays fixed until the widget is updated again.
        val state = loadState(context)
        provideContent {
            TetGlanceTheme.glanceTheme(context) {
                when (state) {
                    is TicketWidgetState.Ticket -> ticketWidgetSuccess(state.title, state.description, state.buttonText, openTicketInspector(state.ticketId))
                    is TicketWidgetState.PendingTicket -> ticketWidgetPendingTicket(state.title, state.description, openTicketInspector(state.ticketId))
                    TicketWidgetState.Empty -> TicketWidgetNotTickets(context, openPurchaseTicket())
                    TicketWidgetState.Error -> TicketWidgetError(context, openApp())
                    // loadState never returns Loading or Idle; both show the loading layout, which
                    // opens the app.
                    TicketWidgetState.Loading, TicketWidgetState.Idle -> TicketWidgetLoading(context, openApp())
                }
            }
        }
    }

    internal suspend fun loadState(context: Context): TicketWidgetState {
        val koin = GlobalContext.get()
        val result = koin.get<TicketRepository2>().getTickets()
        if (result !is DataResult.Success) return TicketWidgetState.Error
        val tickets = result.data.filterIsInstance<Ticket>().filter { it.isActiveOnThisDevice }
        // The earliest expiry wins, e.g. expiries at 10:00 and 12:00 give the 10:00 ticket. A
        // ticket without an expiry counts as LocalDateTime.MAX, so it is chosen only when no valid
        // ticket has one.
        val active = tickets.filter { it.isValid }.minByOrNull { it.expirationDateTime ?: java.time.LocalDateTime.MAX }
        if (active != null) {
            // The widget is refreshed again when the shown ticket runs out.
            active.expirationDateTime?.let { koin.get<WidgetUpdateScheduler>().scheduleUpdate(it) }
            // Without an expiry time, the label gets an empty string in place of the time.
            return TicketWidgetState.Ticket(
                title = active.readableTicketType.productName,
                description = zonesText(context, active),
                buttonText = context.getString(R.string.widget_ticket_expires_time_label, active.expirationDateTime?.format(timeFormat).orEmpty()),
                ticketId = active.id,
            )
        }
        // Reached only when no ticket is valid; the pending ticket that activates first is shown,
        // and having none gives Empty.
        val pending = tickets.filter { it.findActiveTicket }.minByOrNull { it.activationDateTime } ?: return TicketWidgetState.Empty
        // Updates at activation, so the widget can then show the ticket as active.
        koin.get<WidgetUpdateScheduler>().scheduleUpdate(pending.activationDateTime)
        return TicketWidgetState.PendingTicket(
            title = pending.readableTicketType.productName,
            description = context.getString(R.string.ticket_widget_activates_label, pending.activationDateTime.format(timeFormat)),
            ticketId = pending.id,
        )
    }

    private fun zonesText(context: Context, ticket: Ticket): String = if (ticket.validAllZones) {
        context.getString(R.string.widget_ticket_valid_all_zones_label)
    } else {
        // Zone names are joined with joinToString's default ", ", e.g. zones 1 and 2V give "1,
        // 2V".
        context.getString(R.string.widget_ticket_valid_in_zones_label, ticket.zoneList.joinToString { it.name })
    }
}
