/*
 * Shows the header of the long-press bottom sheet: a title and close action taken from the view
 * model's UI state, above a fixed subtitle. The public composable collects the state and passes
 * plain values to the private header, which lays out the text column and the close button in one
 * row.
 */
package no.calvadex.app.component.map2.longpress

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ModalCloseButton
import no.renbeto.ds.view.text.TetText

@Composable
fun LongPressPeekSheet(longPressSheetViewModel: LongPressSheetViewModel) {
    // Collection runs only while the lifecycle is at least STARTED; reading value below makes each
    // new state recompose the header.
    val uiState = longPressSheetViewModel.uiState.collectAsStateWithLifecycle()

    LongPressSheetHeader(
        modifier = Modifier.padding(dimensionResource(R.dimen.long_press_sheet_padding)),
        title = uiState.value.title,
        onCloseSheet = uiState.value.onCloseSheet
    )
}

@Composable
private fun LongPressSheetHeader(
    modifier: Modifier = Modifier,
    title: String,
    onCloseSheet: () -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A weight of 1f gives the text column whatever width the close button leaves, so a long
        // title does not push the button off the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            TetText(
                text = title,
                style = TetTheme.typography.heading,
                color = TetTheme.colors.text.primary
            )
            // The subtitle comes from a string resource, not from the UI state, so it is the same
            // for every point.
            TetText(
                text = stringResource(R.string.long_press_sheet_subtitle),
                style = TetTheme.typography.body
            )
        }
        ModalCloseButton(onCloseSheet)
    }
}
