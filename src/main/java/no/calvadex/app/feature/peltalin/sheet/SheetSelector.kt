/*
 * Picks the composable that draws the current PeltaLin bottom-sheet content, based on the
 * content's runtime type, and passes it the view model that content carries. Callers supply the
 * content and a snackbar host state, and only the demand-responsive transport sheet gets that
 * state. Content that matches no branch draws nothing. Instead, it sends one warning through the
 * injected AppLogger, keyed on the content, so the warning repeats only when the content changes.
 */
package no.calvadex.app.feature.peltalin.sheet

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.component.map2.longpress.LongPressSheet
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.sheets.ActivePelbeTecTripSheet
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2.PelbeTecSheet
import no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2.EVehicleSheet
import no.calvadex.app.feature.poi.sheet.POISheet
import no.calvadex.app.feature.travel.details.sheets.TravelDetailsSheet
import no.calvadex.app.feature.travel.drt.trip.tripSummary.TripSummarySheet
import no.calvadex.app.feature.peltalin.myspace.MySpaceSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportInformationSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DepartureDetailsSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DeparturesSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.NearbySheet
import no.calvadex.app.feature.peltalin.sheet.sheets.PublicEventSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.TravelSuggestionsSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportSheet
import org.koin.compose.koinInject

/**
 * Each branch smart-casts sheetWithViewModel to its subtype, which is how it reaches that
 * subtype's own viewModel.
 */
@Composable
fun SheetSelector(
    sheetWithViewModel: PeltaLinSheetContent,
    snackbarHostState: SnackbarHostState,
) {
    // Looked up from Koin on each composition, though only the fallback branch uses it.
    val logger = koinInject<AppLogger>()

    // Branches are checked top to bottom, and any content type without its own branch falls
    // through to the logging fallback.
    when (sheetWithViewModel) {
        is PeltaLinSheetContent.MySpace -> {
            MySpaceSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.Departures -> {
            DeparturesSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.DepartureDetails -> {
            DepartureDetailsSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.TravelSuggestions -> {
            TravelSuggestionsSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.TravelDetails -> {
            TravelDetailsSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.ActivePelbeTecTrip -> {
            ActivePelbeTecTripSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.PelbeTecStation -> {
            PelbeTecSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.EVehicle -> {
            EVehicleSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.POI -> {
            POISheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.Nearby -> {
            NearbySheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.DemandResponseTransport -> {
            // This is the only branch that passes snackbarHostState on.
            DemandResponsiveTransportSheet(sheetWithViewModel.viewModel, snackbarHostState)
        }

        is PeltaLinSheetContent.LongPressSheet -> {
            LongPressSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.DemandResponsiveTransportServiceInformation -> {
            DemandResponsiveTransportInformationSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.PublicEvent -> {
            PublicEventSheet(sheetWithViewModel.viewModel)
        }

        is PeltaLinSheetContent.DemandResponseTripSummary -> {
            TripSummarySheet(sheetWithViewModel.viewModel)
        }

        else -> {
            // Keyed on the content, so the log runs when this content first arrives and again only
            // for an unequal content, not on every recomposition.
            LaunchedEffect(sheetWithViewModel) {
                // Sends the class's simple name, or "Unknown" when Kotlin gives none, as with
                // anonymous classes, along with the bottom sheet's id as text.
                logger.log(
                    "Unknown bottom sheet encountered",
                    LogLevel.Warn,
                    attributes = mapOf(
                        "type" to (sheetWithViewModel::class.simpleName ?: "Unknown"),
                        "id" to sheetWithViewModel.bottomSheet.id.toString(),
                    ),
                )
            }
        }
    }
}
