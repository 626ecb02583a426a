package no.calvadex.app.feature.notification.receiver

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.calvadex.app.feature.notification.NotificationRepository
import no.calvadex.app.widget.WidgetRefresher
import no.calvadex.lib.data.ticketV2.cache.TicketCache
import no.calvadex.lib.data.ticketv3.Ticket
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Alarms do not survive a reboot or an app update: refreshing the ticket widget loads the ticket
 * again and re-arms its update alarm, and the stored ticket reminders are set again for the tickets
 * the device keeps.
 */
@DelicateCoroutinesApi
class StartupHandler : KoinComponent {
    private val widgetRefresher: WidgetRefresher by inject()
    private val ticketCache: TicketCache by inject()
    private val notificationRepository: NotificationRepository by inject()

    fun handleStartup() {
        GlobalScope.launch { widgetRefresher.refresh() }
        GlobalScope.launch {
            ticketCache.readTickets()
            notificationRepository.rearmTicketNotifications(ticketCache.ticketsFlow.value.filterIsInstance<Ticket>())
        }
    }
}
