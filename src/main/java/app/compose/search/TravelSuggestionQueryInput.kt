/*
 * Draws a from/to input block, with two stacked clickable fields split by a divider on the left
 * and a swap button centred vertically on the right. Each text and callback is passed straight
 * through, so the caller owns the values and decides what a tap or a swap does. The caller's shape
 * sets the outer background, while the inner row uses the shared query input radius.
 */
package app.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme

@Composable
fun TravelSuggestionQueryInput(
    fromText: String?,
    toText: String?,
    onFromClicked: () -> Unit,
    onToClicked: () -> Unit,
    onSwapQueryPlaces: () -> Unit,
    shape: RoundedCornerShape
) {
    // The swap label is looked up once here, inside the composable scope, and given to the button
    // as its content description.
    val swapIconDescription = stringResource(id = R.string.swap_query_places)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TetTheme.colors.surface.raised, shape = shape)
    ) {
        // height(IntrinsicSize.Min) fixes the row at the height the two stacked fields need. This
        // gives the swap column's fillMaxHeight a bounded height, so Arrangement.Center can centre
        // the button against both fields.
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(
                    color = TetTheme.colors.surface.raised,
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.query_input_corner_radius))
                )
                .height(IntrinsicSize.Min)
        ) {
            // weight(1f) lets the fields take all the width that remains after the swap column is
            // measured.
            Column(
                modifier = Modifier
                    .weight(1f)
                    // Keeps the from and to fields together in accessibility traversal
                    .semantics(mergeDescendants = false) { isTraversalGroup = true }
            ) {
                FromSearchCard(name = fromText, onFromClicked)
                // The divider starts after the query input padding, so it is set in from the
                // block's leading edge.
                Divider(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.query_input_padding))
                )
                ToSearchCard(label = toText, onToClicked)
            }
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(dimensionResource(id = R.dimen.query_input_padding)),
                verticalArrangement = Arrangement.Center
            ) {
                QueryContentSwapButton(
                    swapButtonContentDescription = swapIconDescription,
                    onSwapQueryPlaces = onSwapQueryPlaces
                )
            }
        }
    }
}

@Preview
@Composable
private fun TravelSuggestionQueryInputPreview() {
    TetTheme {
        TravelSuggestionQueryInput(
            fromText = null,
            toText = null,
            onFromClicked = {},
            onToClicked = {},
            onSwapQueryPlaces = {},
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.preview_corner_radius))
        )
    }
}
