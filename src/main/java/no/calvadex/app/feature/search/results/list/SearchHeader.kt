package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Callers must pass a modifier because there is no default. Plain Modifier works.
 */
@Composable
fun SearchHeader(label: String, modifier: Modifier) {
    // The horizontal padding is chained after the caller's modifier, so any padding the caller
    // passes sits outside it.
    // Resolved with the label as format argument and set as the column's content description.
    val headerDescription = stringResource(
        AppResources.StringIds.searchHeaderContentDescription,
        label
    )
    Column(
        modifier = modifier.padding(horizontal = dimensionResource(AppResources.ResourceIdsF.contentPadding))
            .semantics { contentDescription = headerDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TetText(
            text = label,
            style = TetTheme.typography.label,
            isHeading = true
        )
    }
}

@Preview
@Composable
private fun SearchHeaderPreview() {
    // Wrapped in TetTheme so the sectionHeader typography is read from the theme.
    TetTheme {
        SearchHeaderComposables.searchHeaderItem()
    }
}
