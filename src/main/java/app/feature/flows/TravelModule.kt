/*
 * Registers, as a Koin module, how the travel screens' view models and one shared search use case
 * are built. Each view model block takes its screen-specific values as positional parameters from
 * the caller and resolves every other constructor argument from the Koin graph with get(). The
 * parameters and the dependencies are only checked when a view model is first requested, so a
 * mismatch shows up as a runtime resolution error.
 */
package app.feature.flows

import java.time.LocalDateTime
import no.calvadex.app.feature.travel.capacity.CapacityFeedbackViewModel
import no.calvadex.app.feature.travel.changetime.ChangeTimeViewModel
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.app.feature.travel.suggestions.TransportModes
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsSearchUseCase
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsViewModel
import no.calvadex.app.feature.travel.suggestions.filter.TravelSuggestionsFilterViewModel
import no.calvadex.lib.data.place.PlaceToPlace
import no.calvadex.lib.data.travel.TripTimeMode
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import vellevo.WalkRequest
import app.feature.flows.TripSheetParams
import app.feature.flows.CapacityFeedbackParams

/**
 * This module must be loaded into the Koin application before any of these view models are
 * requested. Each get() inside it needs a matching definition in some loaded module, or creating
 * that view model throws.
 */
val module = module {
    // Parameters are read by position, so callers must pass the PlaceToPlace first and the WalkRequest
    // second; a missing or swapped value fails when the view model is resolved, not at compile
    // time.
    viewModel<TravelSuggestionsViewModel> { (place: PlaceToPlace, walkRequest: WalkRequest?) ->
        TravelSuggestionsViewModel(
            initialPlaceToPlace = place,
            walkRequest = walkRequest,
            resourcesProvider = get(),
            analyticsClient = get(),
            searchDataSource = get(),
            purchaseUseCase = get(),
            userPreferences = get(),
            sheetState = get(),
            storedTripDataSource = get(),
            drtDataSource = get(),
            featureFlagClient = get(),
            travelSearchUseCase = get(),
            drtAnalyticsClient = get(),
            userContext = get(),
            deviceInfoProvider = get()
        )
    }
    // The second positional parameter is named travelMode here but becomes the view model's
    // initialTravelPlan.
    viewModel<ChangeTimeViewModel> { (startTime: LocalDateTime, travelMode: TripTimeMode) ->
        ChangeTimeViewModel(
            clock = get(),
            deviceInfoProvider = get(),
            initialDateTime = startTime,
            initialTravelPlan = travelMode
        )
    }
    // The Boolean in the second position is handed on as initialIncludeCancelledTrips, so callers
    // must pass that value there whatever this block names it.
    viewModel<TravelSuggestionsFilterViewModel> { (initialFilter: TransportModes, webViewTransitionFlag: Boolean) ->
        TravelSuggestionsFilterViewModel(
            resources = get(),
            initialModes = initialFilter,
            initialIncludeCancelledTrips = webViewTransitionFlag,
            analyticsClient = get(),
            userPreferences = get(),
            userProperties = get(),
            featureFlagClient = get(),
        )
    }
    // The TripSheetParams is the only caller-supplied value, so callers pass exactly one parameter
    // of that type. Swapping in another type fails with a cast error when the view model is
    // resolved.
    viewModel<TravelDetailsViewModel> { (tripSheetParams: TripSheetParams) ->
        TravelDetailsViewModel(
            travelDetailsParams = tripSheetParams,
            weatherRepository = get(),
            resourceProvider = get(),
            analyticsClient = get(),
            ticketRepository = get(),
            userPrefs = get(),
            operationalFlagDataSource = get(),
            vehicleRepository = get(),
            bottomSheetState = get(),
            storeTripRepository = get(),
            loginStateProvider = get(),
            deviceInfo = get(),
            travelRepository = get(),
            clock = get(),
            accessibilityStore = get(),
            ticketPurchaseUseCase = get(),
            featureFlagRepository = get(),
            mapState = get(),
            followLiveVehicleButtonUseCase = get(),
            appLogger = get(),
            analyticsConfig = get(),
        )
    }
    // Like the details screen, this takes a single positional parameter and resolves only a
    // resource provider and an analytics client from the graph.
    viewModel<CapacityFeedbackViewModel> { (capacityFeedbackParams: CapacityFeedbackParams) ->
        CapacityFeedbackViewModel(
            capacityFeedbackParams = capacityFeedbackParams,
            resourceProvider = get(),
            analyticsClient = get(),
        )
    }

    // singleOf resolves each constructor argument of the referenced constructor with get() and
    // creates one instance on first request. Every definition that asks for this type afterwards
    // gets that same instance for the life of the Koin application.
    singleOf(::TravelSuggestionsSearchUseCase)
}
