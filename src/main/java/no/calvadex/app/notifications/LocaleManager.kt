package no.calvadex.app.notifications

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import no.calvadex.app.widget.WidgetRefresher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The widgets resolve their texts when they are drawn, so a new system language shows only after
 * they are drawn again.
 */
class LocaleManager : KoinComponent {
    private val widgetRefresher: WidgetRefresher by inject()

    @OptIn(DelicateCoroutinesApi::class)
    fun onLocaleChanged() {
        GlobalScope.launch { widgetRefresher.refresh() }
    }
}
