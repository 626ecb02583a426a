/*
 * Renders the sheet shown after a long press on the map. LongPressSheet collects the view model's
 * state and hands its nearby list and click callbacks to ReverseSearchContent.
 * ReverseSearchContent draws a row of two equal-width route buttons above a horizontal list of
 * nearby chips. All behaviour comes from the callbacks in the state, and the composables only lay
 * them out.
 */
package no.calvadex.app.component.map2.longpress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.R
import no.calvadex.app.feature.search.results.list.NearbyHorizontalList
import no.calvadex.app.feature.search.results.list.SearchResultListItem.NearbyResultHorizontalListItemChip
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.buttons.PrimaryButton

@Composable
fun LongPressSheet(viewModel: LongPressSheetViewModel) {
    // collectAsStateWithLifecycle follows the lifecycle, and the sheet recomposes each time the
    // view model replaces its state, such as when nearby results arrive.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    ReverseSearchContent(
        nearby = uiState.nearby,
        onToClick = uiState.onToClick,
        onFromClick = uiState.onFromClick,
        onNearbyClick = uiState.onNearbyClicked,
    )
}

@Composable
fun ReverseSearchContent(
    nearby: List<NearbyResultHorizontalListItemChip>,
    onToClick: () -> Unit,
    onFromClick: () -> Unit,
    onNearbyClick: (NearbyResultHorizontalListItemChip) -> Unit,
) {
    // Padding comes before background, so the vertical spacing sits outside the coloured surface.
    // The scroll modifier is applied last, so the whole column scrolls when the sheet is shorter
    // than its content.
    Column(
        modifier =
            Modifier
                .padding(vertical = dimensionResource(R.dimen.item_spacing))
                .background(TetTheme.colors.background.surface)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_padding)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_padding)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both buttons take weight 1f, so they split the row width left after the fixed spacer
            // into two equal halves.
            PrimaryButton(
                text = stringResource(R.string.map_bottom_sheet_to),
                onClick = onToClick,
                modifier = Modifier.weight(1f),
            )

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.item_spacing)))

            SecondaryButton(
                text = stringResource(R.string.counterFrom),
                onClick = onFromClick,
                modifier = Modifier.weight(1f),
            )
        }

        // A tap passes the chosen chip back to onNearbyClick, and navigation is not handled here.
        NearbyHorizontalList(
            items = nearby,
            onClick = onNearbyClick,
            modifier = Modifier.padding(bottom = 8.dp),
        )
    }
}
