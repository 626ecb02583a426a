/*
 * Registers a lazily created Koin module whose one definition builds a POIViewModel per request,
 * taking the selected POI id from the caller's parameters and resolving the use case, location
 * manager, resources, analytics, bottom sheet state and map state from the container.
 */
package no.calvadex.app.feature.poi

import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.map.usecase.POIUseCase
import no.calvadex.core.analytics.AnalyticsClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * With createdAtStart set to false, nothing in this module is built eagerly when Koin starts.
 */
val module =

    module(createdAtStart = false) {
        defineModule(this)
    }

private fun defineModule(module: Module) {
    // The destructured lambda parameter means callers must pass the POI id as the first String
    // parameter when requesting the view model.
    module.viewModel { (poiValue: String) ->
        POIViewModel(
            selectedPoiId = poiValue,
            poiUseCase = get<POIUseCase>(),
            appLocationManager = get<AppLocationManager>(),
            resourceProvider = get<ResourceProvider>(),
            analyticsClient = get<AnalyticsClient>(),
            sheetState = get<BottomSheetState>(),
            mapState = get<MapState>(),
        )
    }
}
