/*
 * Collects the view model's state and shows the peek content only while a POI is selected, with
 * close routed to closeSheet.
 */
package no.calvadex.app.feature.poi.peek

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import no.calvadex.app.feature.poi.POIViewModel

@Composable
internal fun POIPeekSheet(viewModel: POIViewModel) {
    val state by viewModel.viewState.collectAsState()

    val poi = state.selectedPOI

    poi?.let {
        POIInfoPeekContent(it, onClose = viewModel::closeSheet)
    }
}
