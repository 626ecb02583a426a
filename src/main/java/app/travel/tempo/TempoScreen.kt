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
    // Delegation reads state.value, so the whole column recomposes on each emission.
    val state by viewModel.state.collectAsState()
    ColumnWithTopAppBar(
        titleText = stringResource(R.string.tempo_title),
        onBackPressed = onBackPressed,
    ) {
        // The header and the chip group both use selectedTempoValue, so they always show the same
        // tempo.
        TempoInfo(
            state.selectedTempoValue,
            modifier = Modifier.padding(all = dimensionResource(R.dimen.content_padding)),
        )
        TetLabel(text = stringResource(R.string.tempo_description))
        TetChipGroup(
            items = state.chipItemsValue,
            selectedValue = state.selectedTempoValue,
            onSelectedValue = { viewModel.selectTempo(it) },
        )
    }
}
