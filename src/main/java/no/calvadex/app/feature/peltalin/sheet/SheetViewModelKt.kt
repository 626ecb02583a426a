/*
 * Turns a sheet's state into the sheet content object paired with its ViewModel. Each ViewModel is
 * resolved through Koin and stored in the sheet's own ViewModelStoreOwner, which comes from a
 * composition local. sheetWithViewModel branches on the sheet kind and, for feature sheets, on the
 * runtime type of the feature flow. Each branch hands koinSheetViewModel a lambda that builds Koin
 * parameters through a private helper. Each helper casts the flow back to its concrete type and
 * packs its fields into parametersOf in a fixed positional order, which the matching ViewModel
 * definition must follow.
 */
package no.calvadex.app.feature.peltalin.sheet

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.feature.flows.DepartureDetailsFeatureFlow
import app.feature.flows.DeparturesFeatureFlow
import app.feature.flows.NearbyFeatureFlow
import app.feature.flows.TravelDetailsFeatureFlow
import app.feature.flows.TravelSuggestionsFeatureFlow
import app.feature.flows.TripSheetParams
import app.renritor.PelbeTecViewModelParameters
import app.publicevent.PublicEventFeatureFlow
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.extensions.isPackageInstalled
import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.bottomsheet2.SheetViewModelStoreOwner
import no.calvadex.app.component.map2.longpress.LongPressFeatureFlow
import no.calvadex.app.component.map2.longpress.LongPressSheetViewModel
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import no.calvadex.app.feature.departures.main.DeparturesViewModel
import no.calvadex.app.feature.departures.main.NearbyViewModel
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecStationFeatureFlow
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripFeatureFlow
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripParams
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlow
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewModel
import no.calvadex.app.feature.poi.POIFeatureFlow
import no.calvadex.app.feature.poi.POIViewModel
import no.calvadex.app.feature.publicevent.ui.PublicEventViewModel
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportTripSummaryFeatureFlow
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaFeatureFlow
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewModel
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportFeatureFlow
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewModel
import no.calvadex.app.feature.travel.drt.trip.tripSummary.DemandResponsiveTripSummaryViewModel
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsViewModel
import no.calvadex.app.feature.peltalin.myspace.MySpaceViewModel
import no.calvadex.lib.data.place.PlaceToPlace
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope
import org.koin.compose.koinInject
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import org.koin.viewmodel.defaultExtras

/**
 * The default factory throws, so reading this local only succeeds under an ancestor that provides
 * a SheetViewModelStoreOwner. Because it is a compositionLocalOf, readers recompose when the
 * provided owner changes.
 */
public val LocalSheetViewModelStoreOwner: ProvidableCompositionLocal<SheetViewModelStoreOwner> =
    compositionLocalOf { defaultSheetViewModelStoreOwner() }

/**
 * Composable function that provides a [ViewModel] resolved by Koin and
 * scoped to the current sheet.
 */
@OptIn(KoinInternalApi::class)
@Composable
public inline fun <reified T : ViewModel> koinSheetViewModel(
    qualifier: Qualifier? = null,
    /**
     * The ViewModelStoreOwner to be used by the Koin ViewModel. By default we take the current
     * sheet's owner from [LocalSheetViewModelStoreOwner].
     */
    viewModelStoreOwner: ViewModelStoreOwner = LocalSheetViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    extras: CreationExtras = defaultExtras(viewModelStoreOwner),
    scope: Scope = currentKoinScope(),
    noinline parameters: (() -> ParametersHolder)? = null,
): T {
    // The ViewModel is stored in the given owner's store, so its lifetime follows that owner. Two
    // sheets with different owners get separate instances of the same type, while a single sheet
    // keeps its instance across recompositions.
    return koinViewModel<T>(
        qualifier = qualifier,
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        extras = extras,
        scope = scope,
        parameters = parameters,
    )
}

/**
 * Composable because koinSheetViewModel, koinInject and LocalContext can only be called during
 * composition. It throws IllegalStateException when a feature sheet carries a flow type that no
 * branch handles.
 */
@Composable
public fun sheetWithViewModel(bottomSheet: SheetState): PeltaLinSheetContent {
    // Read once here and passed to the PelbeTec and EVehicle helpers, which use it only to check
    // whether the vendor's app is installed.
    val context = LocalContext.current
    // Injected before branching so the else branch can log. It is resolved on every call, even
    // when no warning is written.
    val logger = koinInject<AppLogger>()

    // A FeatureSheet is dispatched on featureFlowV2. A MyspaceSheet uses plain koinViewModel
    // without the sheet owner, so MySpaceViewModel lives in the default LocalViewModelStoreOwner
    // rather than in the sheet's store.
    return when (bottomSheet) {
        is SheetState.FeatureSheet -> {
            // Binding featureFlow lets each branch pass the smart-cast value. The helpers accept
            // BottomSheetContent and cast again, so a branch paired with the wrong helper fails
            // with ClassCastException. For example, passing a DeparturesFeatureFlow to
            // journeyParams would fail this way.
            when (val featureFlow = bottomSheet.featureFlowV2) {
                is DeparturesFeatureFlow -> PeltaLinSheetContent.Departures(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<DeparturesViewModel> { departuresParams(featureFlow) },
                )

                is DepartureDetailsFeatureFlow -> PeltaLinSheetContent.DepartureDetails(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<DepartureDetailsViewModel> { journeyParams(featureFlow) },
                )

                is TravelSuggestionsFeatureFlow -> PeltaLinSheetContent.TravelSuggestions(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<TravelSuggestionsViewModel> { placeParams(featureFlow) },
                )

                is TravelDetailsFeatureFlow -> {
                    // koinInject is a composable call, so it must run here rather than inside the
                    // parameters lambda. Only the resolved DeviceInfo is captured, and
                    // isSupported() is called later inside tripDetailsParams.
                    val deviceInfo = koinInject<DeviceInfo>()
                    // Rebuilt on every recomposition from the flow's fields. Both initialTrip and
                    // encodedTrip come from the same featureFlow.trip, and parametersOtp2 is
                    // passed on under the name searchParameters.
                    val tripSheetParams = TripSheetParams(
                        initialTrip = featureFlow.trip,
                        isSourceHome = featureFlow.isSourceHome,
                        encodedSearchArguments = featureFlow.encodedSearchArguments,
                        encodedTrip = featureFlow.trip.encodedTrip,
                        tag = featureFlow.tag,
                        timeFilterInSearch = featureFlow.timeFilterInSearch,
                        searchParameters = featureFlow.parametersOtp2,
                    )
                    PeltaLinSheetContent.TravelDetails(
                        bottomSheet = bottomSheet,
                        viewModel = koinSheetViewModel<TravelDetailsViewModel> { tripDetailsParams(tripSheetParams, deviceInfo) },
                    )
                }

                is ActivePelbeTecTripFeatureFlow -> PeltaLinSheetContent.ActivePelbeTecTrip(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<ActivePelbeTecTripViewModel> { activeTripParams(featureFlow) },
                )

                is PelbeTecStationFeatureFlow -> PeltaLinSheetContent.PelbeTecStation(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<PelbeTecStationViewModel> { pelbeTecParams(featureFlow, context) },
                )

                is EVehicleFeatureFlow -> PeltaLinSheetContent.EVehicle(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<EVehicleViewModel> { eVehicleParams(featureFlow, context) },
                )

                is POIFeatureFlow -> PeltaLinSheetContent.POI(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<POIViewModel> { poiParams(featureFlow) },
                )

                is NearbyFeatureFlow -> PeltaLinSheetContent.Nearby(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<NearbyViewModel> { parkingParams(featureFlow) },
                )

                is DemandResponseTransportFeatureFlow -> PeltaLinSheetContent.DemandResponseTransport(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<DemandResponseTransportViewModel> { drtTripParams(featureFlow) },
                )

                is LongPressFeatureFlow -> PeltaLinSheetContent.LongPressSheet(
                    bottomSheet = bottomSheet,
                    reverseSearch = featureFlow.reverseSearch,
                    viewModel = koinSheetViewModel<LongPressSheetViewModel> { longPressParams(featureFlow) },
                )

                is DemandResponsiveTransportServiceAreaFeatureFlow -> PeltaLinSheetContent.DemandResponsiveTransportServiceInformation(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<DemandResponsiveTransportServiceAreaViewModel> { drtInfoParams(featureFlow) },
                )

                is PublicEventFeatureFlow -> PeltaLinSheetContent.PublicEvent(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<PublicEventViewModel> { mapPlaceParams(featureFlow) },
                )

                is DemandResponsiveTransportTripSummaryFeatureFlow -> PeltaLinSheetContent.DemandResponseTripSummary(
                    bottomSheet = bottomSheet,
                    viewModel = koinSheetViewModel<DemandResponsiveTripSummaryViewModel> { drtParams(featureFlow) },
                )

                else -> {
                    // The fully qualified class name identifies which flow type was missed. The id
                    // is turned into a String so both attributes fit one Map<String, String>.
                    val type = bottomSheet.featureFlowV2::class.getFullName()
                    val extra = mapOf("type" to type, "id" to bottomSheet.id.toString())
                    // The warning is logged before error() throws, so the unknown type is recorded
                    // even though composition then fails.
                    logger.log("Unknown bottomsheet encountered", LogLevel.Warn, attributes = extra)
                    error("Unknown bottom sheet encountered")
                }
            }
        }

        is SheetState.MyspaceSheet -> PeltaLinSheetContent.MySpace(
            bottomSheet = bottomSheet,
            viewModel = koinViewModel<MySpaceViewModel>(),
        )
    }
}

/**
 * It never returns, because error() always throws. The declared return type exists only so it can
 * serve as the compositionLocalOf default factory.
 */
private fun defaultSheetViewModelStoreOwner(): SheetViewModelStoreOwner =
    error("No SheetViewModelStoreOwner available, maybe you are not in a sheet?")

/**
 * Yields five positional parameters in this order: details, selected departure id, its operational
 * date, quay id and quay capacity. Reordering them would shift the values the
 * DepartureDetailsViewModel definition receives.
 */
private fun journeyParams(content: BottomSheetContent) =
    (content as DepartureDetailsFeatureFlow).let {
        parametersOf(
            it.departureDetails,
            it.selectedDepartureId,
            it.selectedDepartureOperationalDate,
            it.quayId,
            it.quayCapacity,
        )
    }

/**
 * Yields a single parameter, the departure place. parkingParams passes the field of the same name
 * from NearbyFeatureFlow in the same way.
 */
private fun departuresParams(content: BottomSheetContent) =
    (content as DeparturesFeatureFlow).let {
        parametersOf(it.departurePlace)
    }

/**
 * Both places are wrapped in one PlaceToPlace, so the ViewModel receives two parameters, not three.
 */
private fun placeParams(content: BottomSheetContent) =
    (content as TravelSuggestionsFeatureFlow).let {
        parametersOf(
            PlaceToPlace(it.from, it.to),
            it.searchParameters,
        )
    }

/**
 * Only the selected POI id is passed, as the single parameter.
 */
private fun poiParams(content: BottomSheetContent) =
    (content as POIFeatureFlow).let {
        parametersOf(it.selectedPoiId)
    }

/**
 * Used for NearbyViewModel despite its name, and it yields one parameter, departurePlace.
 */
private fun parkingParams(content: BottomSheetContent) =
    (content as NearbyFeatureFlow).let {
        parametersOf(it.departurePlace)
    }

/**
 * Used for PublicEventViewModel, and it passes the flow's event as the only parameter.
 */
private fun mapPlaceParams(content: BottomSheetContent) =
    (content as PublicEventFeatureFlow).let {
        parametersOf(it.event)
    }

/**
 * Passes just the trip summary from the flow, as one parameter.
 */
private fun drtParams(content: BottomSheetContent) =
    (content as DemandResponsiveTransportTripSummaryFeatureFlow).let { bottomSheetRequest ->
        parametersOf(bottomSheetRequest.tripSummary)
    }

private fun pelbeTecParams(content: BottomSheetContent, context: Context) =
    (content as PelbeTecStationFeatureFlow).let {
        // Yields two parameters: a PelbeTecViewModelParameters wrapper, then a Boolean saying
        // whether the vendor's app package is installed. isStationSelectedByUser is copied into
        // the field named isStationSelectedFromMapByUser.
        parametersOf(
            PelbeTecViewModelParameters(
                pelbeTecStation = it.pelbeTecStation,
                allowRenting = it.allowRenting,
                rentalFlowSource = it.rentalFlowSource,
                isStationSelectedFromMapByUser = it.isStationSelectedByUser,
                shouldUseRentalV3 = it.shouldUseRentalV3,
                vendor = it.vendor,
                rentalProductType = it.rentalProductType,
            ),
            context.isPackageInstalled(it.vendor.vendorAppPackageName()),
        )
    }

/**
 * Unlike pelbeTecParams, nothing is wrapped. Four positional values go in this order:
 * eVehicleLite, rentalFlowSource, the install check for the vehicle vendor's package, then
 * isEVehicleSelectedByUser.
 */
private fun eVehicleParams(content: BottomSheetContent, context: Context) =
    (content as EVehicleFeatureFlow).let {
        parametersOf(
            it.eVehicleLite,
            it.rentalFlowSource,
            context.isPackageInstalled(
                it.eVehicleLite.vendor.vendorAppPackageName(),
            ),
            it.isEVehicleSelectedByUser,
        )
    }

/**
 * All four fields are wrapped in one ActiveTripParams, so the ViewModel receives a single
 * parameter.
 */
private fun activeTripParams(content: BottomSheetContent) =
    (content as ActivePelbeTecTripFeatureFlow).let {
        parametersOf(
            ActiveTripParams(
                shouldUseRentalV3 = it.shouldUseRentalV3,
                activePelbeTecTripFlow = it.activePelbeTecTripFlow,
                vendor = it.vendor,
                rentalProductType = it.rentalProductType,
            ),
        )
    }

/**
 * Passes only the service area, as one parameter.
 */
private fun drtInfoParams(content: BottomSheetContent) =
    (content as DemandResponsiveTransportServiceAreaFeatureFlow).let {
        parametersOf(it.serviceArea)
    }

/**
 * reverseSearch also goes straight to PeltaLinSheetContent.LongPressSheet, so the sheet content
 * and the ViewModel share the same callback.
 */
private fun longPressParams(content: BottomSheetContent) =
    (content as LongPressFeatureFlow).let {
        // Order is mapGroup first, then reverseSearch, and the LongPressSheetViewModel definition
        // must read them in that order.
        parametersOf(
            it.mapGroup,
            it.reverseSearch,
        )
    }

/**
 * Yields three positional parameters, in order the trip, then the initial from-place, then the
 * initial to-place.
 */
private fun drtTripParams(content: BottomSheetContent) =
    (content as DemandResponseTransportFeatureFlow).let {
        parametersOf(
            it.trip,
            it.initialFromPlace,
            it.initialToPlace,
        )
    }

/**
 * Unlike the other helpers, this one takes already-built parameters and does no cast. The
 * ViewModel gets the TripSheetParams and a Boolean, and isSupported() is evaluated whenever Koin
 * calls the parameters lambda.
 */
private fun tripDetailsParams(tripSheetParams: TripSheetParams, deviceInfo: DeviceInfo) = parametersOf(tripSheetParams, deviceInfo.isSupported())
