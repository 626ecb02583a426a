package no.calvadex.app.widget

import android.app.AlarmManager
import android.content.Context
import api.TransitRepository
import app.data.api.TransitQueries
import no.calvadex.app.widget.ticket.TicketWidgetUpdater
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val widgetModule: Module = module { defineWidgetModule() }

val widgetModules: List<Module> = listOf(widgetModule)

private fun Module.defineWidgetModule() {
    // Singletons, so every consumer shares one updater instance and one scheduler instance.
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

    // The stop departures widget's subscription worker fetches departures through these.
    single<TransitQueries> { TransitRepository(get()) }

    // WidgetScheduler fetches its own AlarmManager instead of using this binding.
    single<AlarmManager> {
        androidContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
