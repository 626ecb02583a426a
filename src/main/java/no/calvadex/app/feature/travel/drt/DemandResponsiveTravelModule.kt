package no.calvadex.app.feature.travel.drt

import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewModel
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewModel
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportModelMapper
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.DrtArea
import no.calvadex.lib.data.place.Place
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val demandResponsiveModule = module {

    // Callers supply the residence area as the only injection parameter.
    viewModel { (residenceArea: DrtArea) ->
        DemandResponsiveTransportServiceAreaViewModel(
            residenceArea = residenceArea,
            bottomSheetState = get(),
            mapState = get()
        )
    }

    // Parameters are destructured by position, so callers must pass trip, fromPlace and toPlace in
    // exactly this order.
    viewModel { (trip: DemandResponsiveTransportModel.Trip, fromPlace: Place, toPlace: Place) ->
        DemandResponseTransportViewModel(
            initialTrip = trip,
            fromPlace = fromPlace,
            toPlace = toPlace,
            demandResponsiveTransportRepository = get(),
            bottomSheetState = get(),
            purchasePaymentMethodUseCase = get(),
            resourceProvider = get(),
            orderDataSource = get(),
            tripMapper = get(),
            clock2 = get(),
            demandResponsiveTransportAnalytics = get(),
            appLocationManager = get(),
            mapState = get(),
            notificationRepository = get(),
            featureFlagRepository = get(),
            userPrefs = get(),
            deviceInfo = get(),
        )
    }

    // factory builds a new mapper for each injection, so no instance is shared.
    factory {
        DemandResponsiveTransportModelMapper(
            resourceProvider = get(),
            clock2 = get(),
        )
    }

    // single keeps one analytics instance shared by every consumer.
    single {
        DemandResponsiveTransportAnalytics(get())
    }
}
