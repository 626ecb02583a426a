/*
 * Shows the transfer time screen: a top bar with back navigation, the example trip for the current
 * step, a label, and a chip group for picking a step. State comes from the view model. A chip tap
 * calls selectTransferTime, which updates the state flow and so recomposes both the example trip
 * and the chip selection.
 */
package transfertime

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.renbeto.ds.view.tetchip.TetChipGroup
import no.renbeto.ds.view.text.TetLabel
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun TransferTimeScreen(
    viewModel: TransferTimeViewModel = koinViewModel(),
    onBackPressed: () -> Unit,
) {
    // The delegate re-reads the StateFlow on each emission, so a new selection reaches both
    // TransferTimeInfo and the chip group.
    val viewState by viewModel.state.collectAsState()
    val title = stringResource(AppResources.StringIds.transferTimeTitle)

    ColumnWithTopAppBar(
        title = title,
        onNavigateUp = onBackPressed,
    ) {
        TransferTimeInfo(
            transferTime = viewState.selectedTransferTime,
            modifier = Modifier.padding(dimensionResource(AppResources.Dimens.transferTimeInfoPadding)),
        )

        TetLabel(text = stringResource(AppResources.StringIds.transferTimeChipsLabel))

        TetChipGroup(
            items = viewState.chipItems,
            selectedValue = viewState.selectedTransferTime,
            onItemSelected = { transferTime2 ->
                transferTime2?.let(viewModel::selectTransferTime)
            },
        )
    }
}
