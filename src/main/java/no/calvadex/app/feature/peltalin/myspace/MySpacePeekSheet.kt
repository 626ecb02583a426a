/*
 * Hosts the My Space peek in a column below a top spacer, feeding it the greeting and items
 * collected from the view model's UI state.
 */
package no.calvadex.app.feature.peltalin.myspace

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import no.calvadex.app.R
import androidx.compose.ui.res.dimensionResource

@Composable
fun MyspacePeekSheet(viewModel: MySpaceViewModel) {
    val scrollState = rememberScrollState()
    // Collecting as state recomposes the sheet whenever uiState emits a new greeting or item list.
    val uiState by viewModel.uiState.collectAsState()

    Column {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.my_space_peek_margin)))
        // The nested scroll interop connection lets the column's scrolling cooperate with a
        // View-based nested scrolling parent that hosts this composable.
        MySpacePeekContent(
            greeting = uiState.greeting,
            data = uiState.items,
            scrollState = scrollState,
            onClick = mySpaceClick(viewModel, null),
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
        )
    }
}
