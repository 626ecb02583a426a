package no.calvadex.app.feature.notification.receiver

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.calvadex.app.widget.WidgetRefresher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Alarms do not survive a reboot or an app update: refreshing the ticket widget loads the ticket
 * again and re-arms its update alarm.
 */
@DelicateCoroutinesApi
class StartupHandler : KoinComponent {
    private val widgetRefresher: WidgetRefresher by inject()

    fun handleStartup() {
        GlobalScope.launch { widgetRefresher.refresh() }
    }
}
