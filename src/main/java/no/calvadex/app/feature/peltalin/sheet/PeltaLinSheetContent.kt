/*
 * Models which bottom sheet is on screen as a closed set of cases, each pairing the shared sheet
 * state with the view model behind that sheet's contents. Because the base class is sealed,
 * callers can branch on the current case with an exhaustive when and reach its view model through
 * a smart cast. Every case is a data class, so equality, hashing and copy come from its
 * constructor values.
 */
package no.calvadex.app.feature.peltalin.sheet

import no.calvadex.app.component.map2.longpress.LongPressSheetViewModel
import no.calvadex.app.component.map2.longpress.ReverseSearchResult
import no.calvadex.app.feature.departures.details.DepartureDetailsViewModel
import no.calvadex.app.feature.departures.main.DeparturesViewModel
import no.calvadex.app.feature.departures.main.NearbyViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewModel
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActivePelbeTecTripViewModel
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewModel
import no.calvadex.app.feature.poi.POIViewModel
import no.calvadex.app.feature.publicevent.ui.PublicEventViewModel
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewModel
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewModel
import no.calvadex.app.feature.travel.drt.trip.tripSummary.DemandResponsiveTripSummaryViewModel
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsViewModel
import no.calvadex.app.feature.peltalin.myspace.MySpaceViewModel

/**
 * Each subclass overrides bottomSheet and passes the same value to this constructor, so reading it
 * through the base type or the subclass gives the same object. Adding a subclass makes any when
 * expression over this type without an else branch fail to compile until the new case is handled.
 */
sealed class PeltaLinSheetContent(
    open val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
) {
    /**
     * Marked internal, so it can only be built or matched by name inside this module; POI and the
     * service-information case follow the same rule.
     */
    internal data class Nearby(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: NearbyViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class TravelSuggestions(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: TravelSuggestionsViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class TravelDetails(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: TravelDetailsViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class Departures(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: DeparturesViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class DepartureDetails(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: DepartureDetailsViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class PublicEvent(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: PublicEventViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    /**
     * The only case carrying data beyond the sheet and view model. reverseSearch is nullable, so
     * this sheet can exist without a result. Because the result is a constructor value, two
     * instances that differ only in it are not equal, and copy(reverseSearch = ...) yields a new
     * case rather than changing this one.
     */
    data class LongPressSheet(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val reverseSearch: ReverseSearchResult?,
        val viewModel: LongPressSheetViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    internal data class POI(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: POIViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class EVehicle(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: EVehicleViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class PelbeTecStation(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: PelbeTecStationViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class DemandResponseTripSummary(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: DemandResponsiveTripSummaryViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class DemandResponseTransport(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: DemandResponseTransportViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    internal data class DemandResponsiveTransportServiceInformation(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: DemandResponsiveTransportServiceAreaViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    data class MySpace(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: MySpaceViewModel,
    ) : PeltaLinSheetContent(bottomSheet)

    /**
     * As with every case, equality depends on the view model's equals. Two instances built with
     * different view model objects compare unequal unless that type defines value equality.
     */
    data class ActivePelbeTecTrip(
        override val bottomSheet: no.calvadex.app.component.bottomsheet2.SheetState,
        val viewModel: ActivePelbeTecTripViewModel,
    ) : PeltaLinSheetContent(bottomSheet)
}
