/*
 * Builds the bottom-sheet navigation graph: a NavHost whose destinations are type-safe SheetRoute
 * classes, each drawing its sheet, mostly through SheetContainer2Singletons. Routes that carry
 * objects register ParcelableNavType entries in a typeMap so those properties can be written into
 * and read back from navigation arguments. Navigation is driven by the view model's
 * sheetNavEvents, which navigateToSheet turns into navigate calls that either stack the new sheet
 * or replace the current one. Every back-stack change is passed on to the injected
 * SheetController, and the controller is provided through LocalSheetNavigator to the composables
 * inside the NavHost.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import android.content.Context
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.toRoute
import app.pelbetec.PelbeTecStation
import app.renritor.PelbeTecViewModelParameters
import travel.model.DepartureDetails
import kotlinx.coroutines.flow.filter
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import no.calvadex.app.R
import no.calvadex.app.common.extensions.isPackageInstalled
import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.map2.longpress.MapGroup
import no.calvadex.app.component.map2.longpress.ReverseSearchResult
import no.calvadex.app.feature.bottomsheet.HomeScreenBottomSheetViewModel
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripParams
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewModel
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState
import no.calvadex.app.feature.peltalin.sheet2.PelbeTecStationSheet2
import no.calvadex.app.feature.peltalin.sheet2.DRTSheet2
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.DrtArea
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceToPlace
import no.calvadex.lib.data.vehicle.QuayCapacity
import app.fetch.PublicEvent
import vellevo.WalkRequest
import app.feature.flows.TripSheetParams
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import kotlin.reflect.typeOf

/**
 * Navigates to the route of [sheet]. If [popCurrent] is true and the current destination is not
 * the graph's start destination, the current sheet is popped first so it is replaced rather than stacked.
 */
private fun NavHostController.navigateToSheet(sheet: BottomSheetContent, popCurrent: Boolean, context: Context) {
    // The context is only passed through to toSheetRoute, which builds the route object from the
    // sheet content.
    val route = sheet.toSheetRoute(context)
    val destination = currentDestination
    // A null current destination counts as not being on the start destination, so with popCurrent
    // set the replace branch runs, but the null-safe let below then skips popUpTo and it acts as a
    // plain navigate.
    val isOnStartDestination = destination != null && destination.id == graph.startDestinationId
    // The start destination is never popped, so MySpace stays at the bottom of the stack. With a
    // stack of MySpace, Poi and popCurrent true, navigating to Departures leaves MySpace,
    // Departures; from MySpace alone the same call gives MySpace, Departures as well.
    if (popCurrent && !isOnStartDestination) {
        navigate(route) {
            currentDestination?.let {
                // With inclusive set, the current entry itself is removed, not just the entries
                // above it, so the new sheet takes its place.
                popUpTo(it.id) {
                    inclusive = true
                }
            }
        }
        // Returning here keeps the plain navigate below from pushing the route a second time.
        return
    }
    navigate(route)
}

/**
 * Composes the sheet NavHost and starts two collectors for as long as it stays in composition: one
 * turns view-model navigation events into navigate calls, the other reports back-stack changes to
 * the SheetController.
 */
@Composable
fun SheetContainer2(
    navHostController: NavHostController,
    context: Context,
) {
    val viewModel = koinViewModel<HomeScreenBottomSheetViewModel>()
    val sheetController = koinInject<SheetController>()
    // Remembered so the same snackbar state survives recomposition; only the demand-response sheet
    // receives it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Read once here because stringResource must be called from composition, while the navDeepLink
    // builder below is not composable.
    val sheetDeepLinkBaseUri = stringResource(R.string.sheet_deep_link_uri)
    CompositionLocalProvider(
        LocalSheetNavigator provides navHostController,
    ) {
        // The lambdas receive the full width, so every sheet enters from fully off-screen on the
        // right and leaves toward the right, for forward and back navigation alike.
        NavHost(
            navController = navHostController,
            startDestination = SheetRoute.MySpace,
            enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { it }) },
            popEnterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) },
        ) {
            // Start destination; navigateToSheet never pops it when replacing a sheet.
            composable<SheetRoute.MySpace> {
                SheetContainer2Singletons.placeholderSheet(
                    this, it,
                )
            }
            // Only this route declares a deep link, so it is the only sheet that can be opened
            // from a URI matching the resource pattern.
            composable<SheetRoute.Poi>(
                deepLinks = listOf(
                    navDeepLink {
                        uriPattern = sheetDeepLinkBaseUri
                    },
                ),
            ) {
                SheetContainer2Singletons.poiSheet(
                    this, it,
                )
            }
            composable<SheetRoute.Departures> {
                SheetContainer2Singletons.departuresSheet(
                    this, it,
                )
            }

            // Each key must match the route property's declared type exactly, nullability
            // included. A nullable property such as QuayCapacity? needs the typeOf<X?>() key; the
            // nav type itself writes a null argument as "null" and reads it back as null.
            composable<SheetRoute.DepartureDetails>(
                typeMap = mapOf(
                    typeOf<DepartureDetails>() to ParcelableNavType(
                        clazz = DepartureDetails::class.java,
                        serializer = DepartureDetails.serializer(),
                    ),
                    typeOf<QuayCapacity?>() to ParcelableNavType(
                        clazz = QuayCapacity::class.java,
                        serializer = QuayCapacity.serializer(),
                    ),
                ),
            ) {
                SheetContainer2Singletons.departureDetailsSheet(
                    this, it,
                )
            }

            // PlaceToPlace is a required property and WalkRequest an optional one, so they use a
            // non-null and a nullable key respectively.
            composable<SheetRoute.TravelSuggestions>(
                typeMap = mapOf(
                    typeOf<PlaceToPlace>() to ParcelableNavType(
                        clazz = PlaceToPlace::class.java,
                        serializer = PlaceToPlace.serializer(),
                    ),
                    typeOf<WalkRequest?>() to ParcelableNavType(
                        clazz = WalkRequest::class.java,
                        serializer = WalkRequest.serializer(),
                    ),
                ),
            ) {
                SheetContainer2Singletons.suggestionsSheet(
                    this, it,
                )
            }

            // A TripSheetParams value is the only custom-typed argument here; every other property
            // must be a type the navigation library handles itself.
            composable<SheetRoute.TravelDetails>(
                typeMap = mapOf(
                    typeOf<TripSheetParams>() to ParcelableNavType(
                        clazz = TripSheetParams::class.java,
                        serializer = TripSheetParams.serializer(),
                    ),
                ),
            ) {
                SheetContainer2Singletons.travelDetailsSheet(
                    this, it,
                )
            }

            // Same ParcelableNavType as elsewhere, written with positional arguments: class first,
            // then serializer.
            composable<SheetRoute.EVehicle>(
                typeMap = mapOf(
                    typeOf<EVehicleLite>() to ParcelableNavType(EVehicleLite::class.java, EVehicleLite.serializer()),
                ),
            ) {
                SheetContainer2Singletons.eVehicleSheet(
                    this, it,
                )
            }
            // Built inline instead of through SheetContainer2Singletons because its view model
            // needs parameters from the route and the context.
            composable<SheetRoute.PelbeTec>(
                typeMap = mapOf(
                    typeOf<PelbeTecStation?>() to ParcelableNavType(
                        clazz = PelbeTecStation::class.java,
                        serializer = PelbeTecStation.serializer(),
                    ),
                ),
            ) {
                // toRoute decodes the arguments with the typeMap registered above; the nullable
                // PelbeTecStation? key is what lets pelbeTecStation come back as null.
                val route = it.toRoute<SheetRoute.PelbeTec>()
                // The context is needed for the vendor-app-installed check
                val viewModel = koinViewModel<PelbeTecStationViewModel>(
                    parameters = {
                        parametersOf(
                            PelbeTecViewModelParameters(
                                pelbeTecStation = route.pelbeTecStation,
                                allowRenting = route.allowRenting,
                                rentalFlowSource = route.rentalFlowSource,
                                isStationSelectedFromMapByUser = route.isStationSelectedFromMapByUser,
                                shouldUseRentalV3 = route.shouldUseRentalV3,
                                vendor = route.vendor,
                                rentalProductType = route.rentalProductType,
                            ),
                            context.isPackageInstalled(route.vendor.vendorAppPackageName()),
                        )
                    },
                )
                PelbeTecStationSheet2(
                    viewModel = viewModel,
                )
            }
            // The active trip sheet receives its whole state as one ActiveTripParams argument.
            composable<SheetRoute.ActivePelbeTec>(
                typeMap = mapOf(
                    typeOf<ActiveTripParams>() to ParcelableNavType(
                        clazz = ActiveTripParams::class.java,
                        serializer = ActiveTripParams.serializer(),
                    ),
                ),
            ) {
                SheetContainer2Singletons.activeTripSheet(
                    this, it,
                )
            }

            composable<SheetRoute.Nearby>(
                typeMap = mapOf(
                    typeOf<DeparturePlace>() to ParcelableNavType(
                        clazz = DeparturePlace::class.java,
                        serializer = DeparturePlace.serializer(),
                    ),
                ),
            ) {
                SheetContainer2Singletons.nearbySheet(
                    this, it,
                )
            }

            // The reverse search result may be absent, hence the nullable key, while the map group
            // is required.
            composable<SheetRoute.LongPress>(
                typeMap = mapOf(
                    typeOf<ReverseSearchResult?>() to ParcelableNavType(
                        clazz = ReverseSearchResult::class.java,
                        serializer = ReverseSearchResult.serializer(),
                    ),
                    typeOf<MapGroup>() to ParcelableNavType(
                        clazz = MapGroup::class.java,
                        serializer = MapGroup.serializer(),
                    ),
                ),
            ) {
                SheetContainer2Singletons.longPressSheet(
                    this, it,
                )
            }

            composable<SheetRoute.DemandResponseTransport>(
                typeMap = mapOf(
                    typeOf<DemandResponsiveTransportModel.Trip>() to ParcelableNavType(
                        clazz = DemandResponsiveTransportModel.Trip::class.java,
                        serializer = DemandResponsiveTransportModel.Trip.serializer(),
                    ),
                    typeOf<Place?>() to ParcelableNavType(
                        clazz = Place::class.java,
                        serializer = Place.serializer(),
                    ),
                ),
            ) {
                // Decoding here uses this destination's own typeMap, which is why Place? is
                // registered again for each route that carries it.
                val route = it.toRoute<SheetRoute.DemandResponseTransport>()
                // Koin hands these values to the view model in order; initialFromPlace and
                // initialToPlace share a type, so swapping them would go unnoticed.
                val viewModel = koinViewModel<DemandResponseTransportViewModel>(
                    parameters = {
                        parametersOf(
                            route.initialTrip,
                            route.initialFromPlace,
                            route.initialToPlace,
                        )
                    },
                )
                // The shared snackbar state lets this sheet show messages through the host
                // remembered above.
                DRTSheet2(
                    viewModel,
                    snackbarHostState,
                )
            }

            // Each composable keeps its own typeMap; sharing Place? with the demand-response route
            // does not register it globally.
            composable<SheetRoute.DemandResponsiveTransportServiceArea>(
                typeMap = mapOf(
                    typeOf<DrtArea>() to ParcelableNavType(
                        clazz = DrtArea::class.java,
                        serializer = DrtArea.serializer(),
                    ),
                    typeOf<Place?>() to ParcelableNavType(
                        clazz = Place::class.java,
                        serializer = Place.serializer(),
                    ),
                ),
            ) {
                SheetContainer2Singletons.drtInfoSheet(
                    this, it,
                )
            }

            // The public event is passed as a single required argument.
            composable<SheetRoute.PublicEventSheet>(
                typeMap = mapOf(
                    typeOf<PublicEvent>() to ParcelableNavType(
                        clazz = PublicEvent::class.java,
                        serializer = PublicEvent.serializer(),
                    ),
                ),
            ) {
                SheetContainer2Singletons.publicEventSheet(
                    this, it,
                )
            }

            // The trip summary state is carried as a navigation argument, so it has to be
            // serializable like every other entry in these maps.
            composable<SheetRoute.DemandResponsiveTransportTripSummary>(
                typeMap = mapOf(
                    typeOf<DemandResponseTransportViewState.TripSummaryState>() to ParcelableNavType(
                        clazz = DemandResponseTransportViewState.TripSummaryState::class.java,
                        serializer = DemandResponseTransportViewState.TripSummaryState.serializer(),
                    ),
                ),
            ) {
                SheetContainer2Singletons.tripSummarySheet(
                    this, it,
                )
            }
        }
    }

    // Keyed on Unit, so collection starts once and runs until SheetContainer2 leaves composition;
    // a recomposition does not restart it.
    LaunchedEffect(Unit) {
        // Events without a sheet are dropped, so the non-null assertion in collect only sees
        // events whose sheet is set.
        viewModel.sheetNavEvents
            .filter { it.sheet != null }
            .collect { event ->
                navHostController.navigateToSheet(event.sheet!!, event.popCurrent, context)
            }
    }
    // currentBackStackEntryFlow emits for pops as well as pushes, so the controller also sees back
    // navigation and replacements made by navigateToSheet.
    LaunchedEffect(Unit) {
        navHostController.currentBackStackEntryFlow.collect { entry ->
            sheetController.onBackStackEntryChanged(entry)
        }
    }
}

/**
 * The reified type lets encodeToString look up the serializer of T at the call site with the
 * default Json configuration; a T without a serializer throws at runtime.
 */
inline fun <reified T> T.toJson(): String = Json.encodeToString(this)
