/*
 * Keeps two composable lambdas as fields of a singleton object, so each access returns the same
 * lambda instance instead of a new one. The column-scoped lambda draws a single row: a label
 * followed by a placeholder hint in secondary colour, both taken from string resources. The other
 * lambda renders DeparturesTabQueryInput with a no-op click handler. Neither lambda reads or holds
 * any state.
 */
package app.compose.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

// Shared composable lambdas used by DeparturesTabQueryInput and its preview
internal object DeparturesTabQueryInputSingletons {
    /**
     * The ColumnScope receiver lets this lambda go wherever a column-scoped slot is expected,
     * although queryInputContent uses nothing from that scope.
     */
    val queryInputLambda: @Composable ColumnScope.() -> Unit = { queryInputContent() }

    val buttonLambda: @Composable () -> Unit = { buttonPreview() }

    @Composable
    private fun ColumnScope.queryInputContent() {
        // mergeDescendants makes accessibility services read the label and placeholder as one
        // node. traversalIndex 1f places that node after siblings left at the default index of 0
        // in the same traversal group.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 24.dp)
                    .semantics(mergeDescendants = true) { traversalIndex = 1f },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TetText(
                text = stringResource(R.string.search_card_subtitle),
                style = TetTheme.typography.label,
            )

            // Start padding from the shared search-card spacing dimension sets the placeholder
            // apart from the label, and the secondary text colour marks it as a hint.
            TetText(
                modifier =
                    Modifier
                        .padding(start = dimensionResource(R.dimen.search_card_spacing)),
                text = stringResource(R.string.departures_query_placeholder),
                style = TetTheme.typography.label,
                color =
                    TetTheme.colors
                        .text
                        .secondary,
            )
        }
    }

    @Composable
    private fun buttonPreview() {
        // The empty onClick lets the composable render without any real handler attached.
        DeparturesTabQueryInput(
            onClick = {},
        )
    }
}
