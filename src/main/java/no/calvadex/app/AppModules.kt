/*
 * Gathers the app's Koin modules into groups and combines them, with the generated annotation
 * module, into one root module.
 */
package no.calvadex.app

import app.features.FeatureRegistry
import no.calvadex.app.component.map2.mapModule
import no.calvadex.app.feature.home.homeModule
import no.calvadex.app.widget.widgetModules
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ksp.generated.module
import ticket.screen.getTicketModule as ticketModule

val moduleGroups: List<List<Module>> =
    listOf(
        listOf(homeModule),
        FeatureRegistry.getFeatures(),
        widgetModules,
        listOf(mapModule),
        listOf(ticketModule),
    )

val appModule =
    module {
        // Flattening the group lists hands every module from every group to includes.
        includes(moduleGroups.flatten())
        includes(AppModule().module)
    }
