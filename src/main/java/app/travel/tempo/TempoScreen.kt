/*
 * Renders the tempo screen: a header for the selected tempo, a description label and a chip group,
 * all read from the view model's state flow. A chip choice goes to selectTempo, and the screen
 * changes only when the flow emits new state.
 */
package app.travel.tempo

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.view.tetchip.TetChipGroup
import no.renbeto.ds.view.text.TetLabel
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun TempoScreen(
    viewModel: TempoViewModel = koinViewModel(),
    onBackPressed: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    ColumnWithTopAppBar(
        title = stringResource(R.string.tempo_title),
        onNavigateUp = onBackPressed,
    ) {
        // The header and the chip group both use selectedTempo, so they always show the same
        // tempo.
        TempoInfo(
            state.selectedTempo,
            modifier = Modifier.padding(all = dimensionResource(R.dimen.content_padding)),
        )
        TetLabel(text = stringResource(R.string.tempo_description))
        // A null selection from the chip group is dropped, so selectTempo only receives an actual
        // tempo.
        TetChipGroup(
            items = state.chipItems,
            selectedValue = state.selectedTempo,
            onItemSelected = { it?.let(viewModel::selectTempo) },
        )
    }
}
