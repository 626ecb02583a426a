/*
 * Declares the Koin dependency graph for the departures screens: one shared DepartureTimeUseCase
 * plus factories for five ViewModels. Each viewModel block takes values the caller supplies
 * through Koin parameter destructuring, and fills every other argument with get(), which Koin
 * resolves from the type each constructor expects. The module itself is private and is reached
 * only through the getter at the end.
 */
package no.calvadex.app.feature.departures

import travel.model.DepartureDetails
import usecase.DepartureTimeUseCase
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import no.calvadex.app.feature.departures.main.DeparturesViewModel
import no.calvadex.app.feature.departures.main.NearbyViewModel
import no.calvadex.app.feature.departures.main.NextDeparturesUseCase
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceAccessibilityAdditionalInfoViewModel
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceAccessibilityViewModel
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.lib.data.vehicle.QuayCapacity
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

private val departuresModule =
    module {
        // single keeps one DepartureTimeUseCase for the whole Koin context, so DeparturesViewModel
        // and DepartureDetailsViewModel share one instance instead of each getting a fresh copy.
        single {
            DepartureTimeUseCase(
                clock = get(),
            )
        }

        // The place must be passed with parametersOf when this ViewModel is requested.
        // NextDeparturesUseCase is not registered; a new one is built for each ViewModel instance,
        // and Koin resolves both of its arguments by type.
        viewModel { (place: DeparturePlace) ->
            DeparturesViewModel(
                place = place,
                travelRepository = get(),
                resourceProvider = get(),
                locationManager = get(),
                analyticsClient = get(),
                vehicleRepository = get(),
                bottomSheetState = get(),
                mapState = get(),
                accessibilityStore = get(),
                nextDeparturesUseCase = NextDeparturesUseCase(get(), get()),
                departureTimeUseCase = get(),
                clock = get(),
                featureFlagRepository = get(),
            )
        }

        viewModel { (place: DeparturePlace) ->
            NearbyViewModel(
                place = place,
                placeDataSource = get(),
                resourceProvider = get(),
                appLocationManager = get(),
                sheetState = get(),
                analyticsClient = get(),
                mapState = get(),
            )
        }

        // Parameters are destructured by position, so callers must pass them in exactly this
        // order: details, departureId, operatingDate, quayId, quayCapacity. The nullable ones may
        // be null but still take their slot; departureId feeds selectedDepartureTime and
        // quayCapacity feeds vehicleOccupancy.
        viewModel {
            (
                details: DepartureDetails,
                departureId: String?,
                operatingDate: String?,
                quayId: String,
                quayCapacity: QuayCapacity?,
            ),
            ->
            DepartureDetailsViewModel(
                initialDepartureDetails = details,
                selectedDepartureTime = departureId,
                operatingDate = operatingDate,
                quayId = quayId,
                vehicleOccupancy = quayCapacity,
                travelDataSource = get(),
                vehicleDataSource = get(),
                analyticsClient = get(),
                resourceProvider = get(),
                clock = get(),
                userPreferences = get(),
                deviceInfoProvider = get(),
                mapState = get(),
                userContext = get(),
                favoriteUseCase = get(),
                departureTimeUseCase = get(),
                sheetState = get(),
            )
        }

        // Takes two positional parameters, with the stop place data first and the source second.
        viewModel { (stopPlaceData: StopPlaceDataForAccessibilityInfo, accessibilitySource: AccessibilitySource) ->
            StopPlaceAccessibilityViewModel(
                stopPlace = stopPlaceData,
                source = accessibilitySource,
                accessibilityDataSource = get(),
                deviceInfoProvider = get(),
                resourceProvider = get(),
                analyticsClient = get(),
                accessibilityInfoCache = get(),
                accessibilityPreferencesCache = get(),
            )
        }

        // The quay id passed in becomes the ViewModel's dataPointId.
        viewModel { (quayId: String) ->
            StopPlaceAccessibilityAdditionalInfoViewModel(
                dataPointId = quayId,
                cache = get(),
            )
        }
    }

/**
 * Returns the same module instance on every call, because the private property is built only once.
 */
fun getDeparturesModule() = departuresModule
