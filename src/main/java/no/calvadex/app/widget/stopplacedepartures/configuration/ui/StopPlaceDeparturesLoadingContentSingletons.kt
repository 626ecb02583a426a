/*
 * Draws loading placeholders: a row of three animated skeleton bars for a card, and a body that
 * only calls the line item skeleton.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.view.AnimatedSkeleton

@Composable
private fun ColumnScope.tetCardBody() {
    // The weights 0.3, 0.45, 1.0 and 0.2 sum to 1.95, so the width left after the fixed small
    // spacer splits into about 15%, 23%, 51% and 10%. The weighted empty spacer therefore takes
    // about half the row and pushes the last bar to the right edge.
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedSkeleton(
            Modifier
                .height(dimensionResource(id = R.dimen.skeleton_height))
                .weight(0.3f),
        )
        Spacer(Modifier.width(dimensionResource(id = R.dimen.spacing_small)))
        AnimatedSkeleton(
            Modifier
                .height(dimensionResource(id = R.dimen.skeleton_middle_height))
                .weight(0.45f),
        )
        Spacer(Modifier.weight(1.0f))
        AnimatedSkeleton(
            Modifier
                .height(dimensionResource(id = R.dimen.skeleton_height))
                .weight(0.2f),
        )
    }
}

@Composable
private fun loadingLambdaBody() {
    showLineItemSkeleton()
}
