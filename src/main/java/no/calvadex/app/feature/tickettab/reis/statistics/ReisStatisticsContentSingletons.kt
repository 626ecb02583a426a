/*
 * Holds two composable lambdas for the statistics card. One is a skeleton row that stands in for
 * the card while the data loads. The other renders the full statistics content with fixed sample
 * values. Because they are object properties, each lambda is created once and reused by every
 * caller.
 */
package no.calvadex.app.feature.tickettab.reis.statistics

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.view.AnimatedSkeleton

internal object ReisStatisticsContentSingletons {
    // Skeleton placeholder shown in the card while statistics are loading
    val loadingCardContent: @Composable BoxScope.() -> Unit = {
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Square placeholder, fixed at 88 dp.
            AnimatedSkeleton(
                modifier = Modifier.size(88.dp)
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.S2)))
            // This Column is the only weighted child of the Row, so it takes all the width left
            // after the square and the spacer. The 0.75 value only matters relative to other
            // weights.
            Column(
                modifier = Modifier.weight(0.75f)
            ) {
                // The two bars are 60% and 80% of the column's width and sit one above the other,
                // mimicking two lines of text.
                AnimatedSkeleton(
                    modifier = Modifier.fillMaxWidth(0.6f)
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.U2)))
                AnimatedSkeleton(
                    modifier = Modifier.fillMaxWidth(0.8f)
                )
            }
        }
    }
    /**
     * Shows the loaded layout with sample strings and the survey visible. Its callbacks are
     * no-ops, so clicks do nothing.
     */
    val previewContent: @Composable () -> Unit = {
        ReisStatisticsContent(
            isLoading = false,
            discountPercentage = "20 %",
            spent = "246,52 kr",
            ticketPurchase = "13 billetter",
            showSurvey = true,
            onHowDoReisWorkClicked = {},
            onSurveyButtonClick = {},
        )
    }
}
