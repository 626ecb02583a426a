/*
 * Chooses the footer composable under the sheet from the content type. PelbeTecStation, EVehicle
 * and DemandResponseTransport each pass their own view model to a matching footer sheet, and all
 * other types render nothing.
 */
package no.calvadex.app.feature.peltalin.sheet

import androidx.compose.runtime.Composable
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.sheetsv2.PelbeTecInfoSheet
import no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2.EVehicleFooterSheet
import no.calvadex.app.feature.peltalin.sheet.sheets.DemandResponsiveTransportFooterSheet

@Composable
fun FooterSelector(sheetWithViewModel: PeltaLinSheetContent) {
    // Binding to content smart-casts it in each branch, so each branch can read its typed
    // viewModel.
    when (val content = sheetWithViewModel) {
        is PeltaLinSheetContent.PelbeTecStation -> {
            PelbeTecInfoSheet(viewModel = content.viewModel)
        }

        is PeltaLinSheetContent.EVehicle -> {
            EVehicleFooterSheet(viewModel = content.viewModel)
        }

        is PeltaLinSheetContent.DemandResponseTransport -> {
            DemandResponsiveTransportFooterSheet(viewModel = content.viewModel)
        }
        else -> {}
    }
}
