/*
 * Converts between bottom-sheet content and typed navigation routes in both directions.
 * toSheetRoute turns a content flow object into a SheetRoute subtype, and the navigation library
 * stores that route on a back stack entry. findSheetRoute later reads the entry's destination and
 * decodes the stored arguments back into the matching SheetRoute. Both functions keep their own
 * list of route types, so a sheet round-trips only when it appears in both.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import app.feature.flows.DepartureDetailsFeatureFlow
import app.feature.flows.DeparturesFeatureFlow
import app.feature.flows.NearbyFeatureFlow
import app.feature.flows.TravelDetailsFeatureFlow
import app.feature.flows.TravelSuggestionsFeatureFlow
import app.feature.flows.TripSheetParams
import kotlinx.serialization.json.Json
import no.calvadex.app.common.extensions.isPackageInstalled
import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.map2.longpress.LongPressFeatureFlow
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecStationFeatureFlow
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripFeatureFlow
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripParams
import no.calvadex.app.feature.fentetix.evehicle.EVehicleFeatureFlow
import no.calvadex.app.feature.poi.POIFeatureFlow
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportTripSummaryFeatureFlow
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaFeatureFlow
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportFeatureFlow
import no.calvadex.lib.data.place.PlaceToPlace
import app.publicevent.PublicEventFeatureFlow

/**
 * Tests the entry's destination against each SheetRoute subtype with hasRoute, and on the first
 * match decodes the entry's saved arguments into that subtype with toRoute. It returns null when
 * the destination matches none of them, for example a screen that is not a sheet. The returned
 * route holds what toRoute decoded from the stored arguments, not the content object it was built
 * from.
 */
internal fun NavBackStackEntry.findSheetRoute(): SheetRoute? {
    // The branches are checked in order and the first true one wins. A destination is registered
    // under a single route class, so only one hasRoute check should match for a given entry.
    return when {
        destination.hasRoute<SheetRoute.Poi>() -> toRoute<SheetRoute.Poi>()
        destination.hasRoute<SheetRoute.MySpace>() -> toRoute<SheetRoute.MySpace>()
        // The Departures route carries its place as the JSON string built in toSheetRoute, and
        // toRoute returns that string still encoded.
        destination.hasRoute<SheetRoute.Departures>() -> toRoute<SheetRoute.Departures>()
        destination.hasRoute<SheetRoute.DepartureDetails>() -> toRoute<SheetRoute.DepartureDetails>()
        destination.hasRoute<SheetRoute.EVehicle>() -> toRoute<SheetRoute.EVehicle>()
        destination.hasRoute<SheetRoute.TravelSuggestions>() -> toRoute<SheetRoute.TravelSuggestions>()
        destination.hasRoute<SheetRoute.TravelDetails>() -> toRoute<SheetRoute.TravelDetails>()
        destination.hasRoute<SheetRoute.PelbeTec>() -> toRoute<SheetRoute.PelbeTec>()
        destination.hasRoute<SheetRoute.ActivePelbeTec>() -> toRoute<SheetRoute.ActivePelbeTec>()
        destination.hasRoute<SheetRoute.Nearby>() -> toRoute<SheetRoute.Nearby>()
        destination.hasRoute<SheetRoute.LongPress>() -> toRoute<SheetRoute.LongPress>()
        // Both demand-responsive-transport routes follow this one. Each route type needs its own
        // branch, because hasRoute matches the exact class.
        destination.hasRoute<SheetRoute.DemandResponseTransport>() -> toRoute<SheetRoute.DemandResponseTransport>()
        destination.hasRoute<SheetRoute.DemandResponsiveTransportServiceArea>() -> {
            toRoute<SheetRoute.DemandResponsiveTransportServiceArea>()
        }
        destination.hasRoute<SheetRoute.PublicEventSheet>() -> toRoute<SheetRoute.PublicEventSheet>()
        // A route type with no branch here falls through to null even if toSheetRoute can build
        // it. Callers then treat that entry as having no sheet route.
        destination.hasRoute<SheetRoute.DemandResponsiveTransportTripSummary>() -> {
            toRoute<SheetRoute.DemandResponsiveTransportTripSummary>()
        }
        else -> null
    }
}

/**
 * Builds the navigation route for a piece of sheet content. The `is` checks run in order, so
 * content that matches several types takes the first branch. Any content type not listed throws
 * IllegalStateException, so each sheet shown through navigation needs a branch here and a matching
 * branch in findSheetRoute. The departure place is passed as a JSON string encoded with
 * DeparturePlace.serializer(), so the receiving side must decode it with that same serializer.
 * The e-vehicle route records whether the vendor's app is installed on [context]'s device; without a
 * context (callers that read only the route's type) it records the app as not installed.
 */
internal fun BottomSheetContent.toSheetRoute(context: Context? = null): SheetRoute = when (this) {
    is POIFeatureFlow -> SheetRoute.Poi(
        id = selectedPoiId,
    )
    is DeparturesFeatureFlow -> SheetRoute.Departures(
        initialDeparturePlace = Json.encodeToString(DeparturePlace.serializer(), departurePlace),
    )
    is EVehicleFeatureFlow -> SheetRoute.EVehicle(
        eVehicleLite = eVehicleLite,
        rentalFlowSource = rentalFlowSource,
        isScooterVendorAppInstalled = context?.isPackageInstalled(eVehicleLite.vendor.vendorAppPackageName()) == true,
        isEVehicleSelectedByUser = isEVehicleSelectedByUser,
    )
    is PelbeTecStationFeatureFlow -> SheetRoute.PelbeTec(
        pelbeTecStation = pelbeTecStation,
        allowRenting = allowRenting,
        rentalFlowSource = rentalFlowSource,
        isStationSelectedFromMapByUser = isStationSelectedByUser,
        shouldUseRentalV3 = shouldUseRentalV3,
        vendor = vendor,
        rentalProductType = rentalProductType,
    )
    is DepartureDetailsFeatureFlow -> SheetRoute.DepartureDetails(
        initialDepartureDetails = departureDetails,
        selectedDeparture = selectedDepartureId,
        selectedDepartureOperationalDate = selectedDepartureOperationalDate,
        quayId = quayId,
        quayCapacity = quayCapacity,
    )
    is TravelSuggestionsFeatureFlow -> SheetRoute.TravelSuggestions(
        initialPlaceToPlace = PlaceToPlace(from, to),
        searchParameters = searchParameters,
    )
    is TravelDetailsFeatureFlow -> SheetRoute.TravelDetails(
        travelDetailsParameters = TripSheetParams(
            initialTrip = trip,
            isSourceHome = isSourceHome,
            encodedSearchArguments = encodedSearchArguments,
            encodedTrip = trip.encodedTrip,
            tag = tag,
            timeFilterInSearch = timeFilterInSearch,
            searchParameters = parametersOtp2,
        ),
    )
    is ActivePelbeTecTripFeatureFlow -> SheetRoute.ActivePelbeTec(
        parameters = ActiveTripParams(
            shouldUseRentalV3 = shouldUseRentalV3,
            activePelbeTecTripFlow = activePelbeTecTripFlow,
            vendor = vendor,
            rentalProductType = rentalProductType,
        ),
    )
    is NearbyFeatureFlow -> SheetRoute.Nearby(place = departurePlace)
    is LongPressFeatureFlow -> SheetRoute.LongPress(
        reverseSearch = reverseSearch,
        mapGroup = mapGroup,
    )

    is DemandResponseTransportFeatureFlow -> SheetRoute.DemandResponseTransport(
        initialTrip = trip,
        initialFromPlace = initialFromPlace,
        initialToPlace = initialToPlace,
    )

    is DemandResponsiveTransportServiceAreaFeatureFlow -> {
        // Only the service area goes into the route. Any other state on the flow object is lost
        // once the route is restored from the back stack.
        SheetRoute.DemandResponsiveTransportServiceArea(
            serviceArea = serviceArea,
        )
    }

    is PublicEventFeatureFlow -> SheetRoute.PublicEventSheet(
        publicEvent = event,
    )

    is DemandResponsiveTransportTripSummaryFeatureFlow -> SheetRoute.DemandResponsiveTransportTripSummary(
        tripSummary = tripSummary,
    )

    else -> error("Unknown feature encountered")
}
