/*
 * Koin module that wires up the demand responsive transport screens. Both view models take their
 * per-screen data as parameters from the caller and resolve every other dependency from the
 * container. The mapper is rebuilt on each request, while the analytics object is shared as one
 * instance.
 */
package no.calvadex.app.feature.travel.drt

import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewModel
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewModel
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportModelMapper
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.DrtArea
import no.calvadex.lib.data.place.Place
import no.calvadex.app.feature.notification.NotificationsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val demandResponsiveModule = module {

    // The caller must pass the service area as the only parameter when it requests this view
    // model.
    viewModel { (residenceArea: DrtArea) ->
        DemandResponsiveTransportServiceAreaViewModel(
            serviceArea = residenceArea,
            sheetState = get(),
            mapState = get()
        )
    }

    // Parameters are destructured by position, so callers must pass the trip, then the origin,
    // then the destination. NotificationsUseCase is built inline from one container dependency
    // plus the application context instead of being resolved.
    viewModel { (trip: DemandResponsiveTransportModel.Trip, fromPlace: Place, toPlace: Place) ->
        DemandResponseTransportViewModel(
            initialTrip = trip,
            origin = fromPlace,
            destination = toPlace,
            drtDataSource = get(),
            sheetState = get(),
            preferredPaymentMethodUseCase = get(),
            resourceProvider = get(),
            orderDataSource = get(),
            modelMapper = get(),
            clock = get(),
            drtAnalytics = get(),
            appLocationManager = get(),
            mapState = get(),
            notificationsUseCase = NotificationsUseCase(get(), androidContext()),
            featureFlagClient = get(),
            userPreferences = get(),
            deviceInfoProvider = get(),
        )
    }

    // Each injection gets a new mapper, with its resource provider and clock looked up again.
    factory {
        DemandResponsiveTransportModelMapper(
            resourceProvider = get(),
            clock = get(),
        )
    }

    // One analytics instance is shared by everything that requests it.
    single {
        DemandResponsiveTransportAnalytics(get())
    }
}
