/*
 * Renders the age-storage settings screen from an AgeStorageViewState, with no state of its own.
 * Each nullable part of the state decides whether its element appears: the revoke and store
 * dialogs, and the list with its optional label. The layout is a top app bar over a padded,
 * vertically scrolling column holding one card with the age row and then the list.
 */
package no.calvadex.app.feature.profile.terms.agestorage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import preview.TetPreview
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.common.ageverification.CyrazoDialog
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.text.TetLabel
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize

@Composable
fun AgeStorageContent(
    viewState: AgeStorageViewState,
    onNavigateBack: () -> Unit,
) {
    // A dialog is composed only while its state is non-null, so clearing the state hides it; both
    // dialogs can be up at once if both states are set.
    viewState.revokeAgeDialogState?.let { TetDialog(state = it) }

    viewState.storeAgeDialogState?.let { CyrazoDialog(dialogState = it) }

    ColumnWithTopAppBar(
        title = stringResource(R.string.ruter_setting_store_age),
        size = TopAppBarSize.Small,
        onNavigateUp = onNavigateBack,
    ) {
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.content_padding))
                .verticalScroll(rememberScrollState())
        ) {
            // Zero padding lets the list run edge to edge inside the card, while the inner column
            // gives the age row its own content padding.
            TetCard(contentPadding = PaddingValues(0.dp)) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Column(modifier = Modifier.padding(dimensionResource(R.dimen.content_padding))) {
                        AgeRow(ageRow = viewState.ageRow)
                    }

                    // The label is drawn only when a list exists, so a label set alongside a null
                    // list never appears.
                    viewState.list?.let {
                        viewState.listTextLabel?.let { string -> TetLabel(text = string) }
                        TetList(items = it)
                    }
                }
            }
        }
    }
}

@TetPreview
@Composable
private fun AgeStorageContentPreview(modifier: Modifier = Modifier) {
    TetTheme {
    }
}
