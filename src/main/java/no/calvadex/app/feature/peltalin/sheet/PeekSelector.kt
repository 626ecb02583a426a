/*
 * Chooses what a sheet shows in its peek area by switching on the runtime subtype of
 * PeltaLinSheetContent and passing that variant's viewModel to the matching peek composable. The
 * when runs again on every recomposition, so handing in a different content instance swaps the
 * rendered composable. It keeps no state of its own. Each branch only forwards the view model, so
 * any loading or refreshing is left to the called composable.
 */
package no.calvadex.app.feature.peltalin.sheet

import androidx.compose.runtime.Composable
import no.calvadex.app.component.map2.longpress.LongPressPeekSheet
import no.calvadex.app.feature.departures.details.ui.DepartureDetailsPeekSheet
import no.calvadex.app.feature.departures.main.DeparturesPeekSheet
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.sheets.ActivePelbeTecTripPeekSheet
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2.PelbeTecStationHeader
import no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2.EVehiclePeekSheet
import no.calvadex.app.feature.poi.peek.POIPeekSheet
import no.calvadex.app.feature.travel.details.sheets.TravelDetailsPeekSheet
import no.calvadex.app.feature.peltalin.myspace.MySpaceSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportInformationPeekSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportPeekSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.PublicEventPeekSheet

@Composable
fun PeekSelector(sheetWithViewModel: PeltaLinSheetContent) {
    // Variants not listed fall to the empty else branch and show nothing in the peek area. A new
    // PeltaLinSheetContent subtype needs its own branch here to get peek content.
    when (sheetWithViewModel) {
        is PeltaLinSheetContent.MySpace -> {
            // MySpace calls MySpaceSheet, not a composable with Peek in its name, so the peek area
            // shows whatever that sheet renders.
            MySpaceSheet(viewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.POI -> {
            POIPeekSheet(viewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.ActivePelbeTecTrip -> {
            ActivePelbeTecTripPeekSheet(viewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.PelbeTecStation -> {
            // This branch passes the view model positionally to a header composable instead of
            // using the viewModel named argument.
            PelbeTecStationHeader(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.DemandResponseTransport -> {
            // This variant uses the shared DemandResponsiveTransportPeekSheet from the sheets package.
            DemandResponsiveTransportPeekSheet(viewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.DemandResponsiveTransportServiceInformation -> {
            DemandResponsiveTransportInformationPeekSheet(viewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.EVehicle -> {
            EVehiclePeekSheet(viewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.DepartureDetails -> {
            DepartureDetailsPeekSheet(viewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.Departures -> {
            DeparturesPeekSheet(viewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.TravelDetails -> {
            TravelDetailsPeekSheet(viewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.LongPressSheet -> {
            // LongPressPeekSheet names its parameter longPressSheetViewModel, so this call can't
            // use the viewModel named argument the other branches share.
            LongPressPeekSheet(longPressSheetViewModel = sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.PublicEvent -> {
            PublicEventPeekSheet(viewModel = sheetWithViewModel.viewModel)
        }

        else -> {}
    }
}
