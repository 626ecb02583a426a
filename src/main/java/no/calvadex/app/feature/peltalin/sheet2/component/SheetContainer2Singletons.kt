/*
 * Turns each sheet route into on-screen content. Every entry here is a composable lambda that
 * receives the current NavBackStackEntry and decodes its type-safe SheetRoute with toRoute. It
 * then hands the decoded fields, in a fixed order, to koinViewModel as parameters and renders the
 * matching sheet composable with that view model. The entries share no state, and each lambda is
 * independent of the others.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import kotlinx.serialization.json.Json
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import no.calvadex.app.component.map2.longpress.LongPressSheetViewModel
import no.calvadex.app.feature.departures.main.DeparturesViewModel
import no.calvadex.app.feature.departures.main.NearbyViewModel
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewModel
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewModel
import no.calvadex.app.feature.poi.POIViewModel
import no.calvadex.app.feature.publicevent.ui.PublicEventViewModel
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewModel
import no.calvadex.app.feature.travel.drt.trip.tripSummary.DemandResponsiveTripSummaryViewModel
import no.calvadex.app.feature.travel.drt.trip.tripSummary.TripSummaryScreen
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsViewModel
import no.calvadex.app.feature.peltalin.sheet2.ActivePelbeTecTripSheet2
import no.calvadex.app.feature.peltalin.sheet2.DeparturesSheet2
import no.calvadex.app.feature.peltalin.sheet2.DepartureDetailsSheet2
import no.calvadex.app.feature.peltalin.sheet2.DRTServiceAreaSheet2
import no.calvadex.app.feature.peltalin.sheet2.EVehicleSheet2
import no.calvadex.app.feature.peltalin.sheet2.LongPressSheet2
import no.calvadex.app.feature.peltalin.sheet2.MySpaceSheet2
import no.calvadex.app.feature.peltalin.sheet2.NearbySheet2
import no.calvadex.app.feature.peltalin.sheet2.POISheet2
import no.calvadex.app.feature.peltalin.sheet2.PublicEventSheet2
import no.calvadex.app.feature.peltalin.sheet2.TravelDetailsSheet2
import no.calvadex.app.feature.peltalin.sheet2.TravelSuggestionsSheet2

/**
 * Sheet destinations of the sheet container; each reads its route arguments
 * and hands them to its view model as Koin parameters.
 */
@Suppress("ModifierRequired")
object SheetContainer2Singletons {
    /**
     * The only entry that ignores its back stack entry and builds no view model, so it works for
     * any route it is registered under.
     */
    val placeholderSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MySpaceSheet2()
    }

    /**
     * Only the id is taken from the route. Koin's parameters lambda is used only when the view
     * model is first created for this entry, so a new id needs a new back stack entry to take
     * effect.
     */
    val poiSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.Poi>().id
        val viewModel = koinViewModel<POIViewModel>(
            parameters = { parametersOf(params) },
        )
        POISheet2(viewModel = viewModel)
    }

    /**
     * The departure place travels through the route as a JSON string, because toRoute decodes only
     * the fields the route declares, and it is turned back into a DeparturePlace before it reaches
     * the view model.
     */
    val departuresSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params =
            backStack.toRoute<SheetRoute.Departures>().initialDeparturePlace.let {
                // A string that does not match the DeparturePlace serializer makes
                // decodeFromString throw a SerializationException during composition. Whatever
                // builds the route must encode the place with the same serializer.
                Json.decodeFromString(
                    DeparturePlace.serializer(),
                    it,
                )
            }
        val viewModel =
            koinViewModel<DeparturesViewModel>(
                parameters = {
                    parametersOf(params)
                },
            )
        DeparturesSheet2(viewModel = viewModel)
    }

    /**
     * The two route fields are passed positionally, so initialPlaceToPlace is the first parameter
     * and searchParameters the second. Reordering them here changes what the Koin definition
     * receives at each index.
     */
    val suggestionsSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.TravelSuggestions>()
        val viewModel = koinViewModel<TravelSuggestionsViewModel>(
            parameters = {
                parametersOf(
                    params.initialPlaceToPlace,
                    params.searchParameters,
                )
            },
        )
        TravelSuggestionsSheet2(viewModel)
    }

    /**
     * Five route fields are forwarded positionally. parametersOf accepts any values, so a wrong
     * order or a missing field still compiles and only fails or misbehaves when Koin resolves the
     * view model.
     */
    val departureDetailsSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.DepartureDetails>()
        val viewModel = koinViewModel<DepartureDetailsViewModel>(
            parameters = {
                parametersOf(
                    params.initialDepartureDetails,
                    params.selectedDeparture,
                    params.selectedDepartureOperationalDate,
                    params.quayId,
                    params.quayCapacity,
                )
            },
        )
        DepartureDetailsSheet2(viewModel)
    }

    /**
     * Only the bundled travelDetailsParameters object is forwarded. Any route field added later
     * reaches the view model only once it is passed here.
     */
    val travelDetailsSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.TravelDetails>()
        val viewModel = koinViewModel<TravelDetailsViewModel>(
            parameters = { parametersOf(params.travelDetailsParameters) },
        )
        TravelDetailsSheet2(viewModel)
    }

    /**
     * Two Boolean flags sit next to each other in the parameter list, so swapping
     * isScooterVendorAppInstalled and isEVehicleSelectedByUser still compiles and resolves, but
     * gives the view model the wrong meaning for each flag.
     */
    val eVehicleSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.EVehicle>()
        val viewModel = koinViewModel<EVehicleViewModel>(
            parameters = {
                parametersOf(
                    params.eVehicleLite,
                    params.rentalFlowSource,
                    params.isScooterVendorAppInstalled,
                    params.isEVehicleSelectedByUser,
                )
            },
        )

        EVehicleSheet2(viewModel)
    }

    /**
     * The view model receives a copy() of the decoded parameters instead of the instance that
     * toRoute returned.
     */
    val activeTripSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.ActivePelbeTec>().parameters
        val viewModel = koinViewModel<ActivePelbeTecTripViewModel>(
            parameters = { parametersOf(params.copy()) },
        )

        ActivePelbeTecTripSheet2(viewModel)
    }

    /**
     * The map group and the reverse search result are forwarded as the first and second
     * parameters, in that order.
     */
    val longPressSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.LongPress>()
        val viewModel = koinViewModel<LongPressSheetViewModel>(
            parameters = { parametersOf(params.mapGroup, params.reverseSearch) },
        )
        LongPressSheet2(viewModel)
    }

    /**
     * The service area decoded from the route is the view model's only parameter.
     */
    val drtInfoSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.DemandResponsiveTransportServiceArea>()
        val viewModel = koinViewModel<DemandResponsiveTransportServiceAreaViewModel>(
            parameters = { parametersOf(params.serviceArea) },
        )
        DRTServiceAreaSheet2(viewModel)
    }

    /**
     * Only the public event from the route is forwarded to the view model.
     */
    val publicEventSheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.PublicEventSheet>()
        val viewModel = koinViewModel<PublicEventViewModel>(
            parameters = { parametersOf(params.publicEvent) },
        )
        PublicEventSheet2(viewModel)
    }

    /**
     * This entry renders TripSummaryScreen rather than a Sheet2 composable, but it follows the
     * same route-to-parameters pattern as the other entries.
     */
    val tripSummarySheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.DemandResponsiveTransportTripSummary>()
        val viewModel = koinViewModel<DemandResponsiveTripSummaryViewModel>(
            parameters = {
                parametersOf(params.tripSummary)
            },
        )
        TripSummaryScreen(viewModel)
    }

    /**
     * The place decoded from the route is the single parameter. As with the other entries, it is
     * read only when the view model is first created for this back stack entry.
     */
    val nearbySheet: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStack ->
        val params = backStack.toRoute<SheetRoute.Nearby>()
        val viewModel = koinViewModel<NearbyViewModel>(
            parameters = { parametersOf(params.place) },
        )
        NearbySheet2(viewModel)
    }
}
