package no.calvadex.app.feature.peltalin.myspace

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * The "my space" sheet, which both sheet containers show at the bottom of the stack: the view model's items around
 * the search box. Taps go back to the view model.
 */
@Composable
fun MySpaceSheet(viewModel: MySpaceViewModel) {
    val scrollState = rememberScrollState()
    val uiState by viewModel.uiState.collectAsState()

    MySpaceSheetContent(
        selectedTab = uiState.selectedTab,
        from = uiState.fromPlace,
        to = uiState.toPlace,
        data = uiState.items,
        scrollState = scrollState,
        onClick = { event -> viewModel.handleAdapterEvent(event) },
    )
}
