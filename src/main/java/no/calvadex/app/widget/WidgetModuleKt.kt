/*
 * Koin module that creates the widget singletons from the Android context: the widget refresher,
 * the update scheduler, the alarm scheduler and the system AlarmManager.
 */
package no.calvadex.app.widget

import android.app.AlarmManager
import android.content.Context
import no.calvadex.app.widget.ticket.TicketWidgetUpdater
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import widgetupdate.AlarmScheduler

val widgetModule: Module = module { defineWidgetModule() }

val widgetModules: List<Module> = listOf(widgetModule)

private fun Module.defineWidgetModule() {
    // Callers that ask for the interface get the concrete ticket implementation.
    single<WidgetRefresher> {
        TicketWidgetUpdater(
            context = androidContext(),
        )
    }

    single<WidgetUpdateScheduler> {
        WidgetScheduler(
            context = androidContext(),
        )
    }

    single { AlarmScheduler(androidContext()) }

    // WidgetScheduler looks up its own AlarmManager rather than using this binding.
    single<AlarmManager> {
        androidContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
