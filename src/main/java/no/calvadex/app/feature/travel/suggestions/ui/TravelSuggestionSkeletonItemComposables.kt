/*
 * Draws a loading placeholder card for travel suggestions: a header row with two short animated
 * lines, a gap, then one full-width animated line. The public item supplies the card, its padding
 * and the loading semantics. It then hands its Column scope to a lambda in a private object, which
 * calls the method that builds the lines. The preview reaches the same public item through the
 * theme, so preview and screen render one layout.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import preview.PreviewMarker

/** A placeholder card shown while travel suggestions load. */
@Composable
fun TravelSuggestionSkeletonItem() {
    // With no arguments, progressSemantics marks the card as indeterminate progress, so
    // accessibility services announce it as loading rather than as content.
    TetCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.content_padding))
            .progressSemantics(),
    ) {
        // cardContent has a ColumnScope receiver, so it runs with this Column's scope. It forwards
        // to skeletonCard, which lays out its own inner Column.
        Column { TravelSuggestionSkeletonItemComposables.cardContent(this) }
    }
}

@PreviewMarker
@Composable
private fun TravelSuggestionSkeletonItemPreview() {
    // Chain: theme, then previewContent, then previewSkeleton, then the public item.
    TetTheme(content = TravelSuggestionSkeletonItemComposables.previewContent)
}

private object TravelSuggestionSkeletonItemComposables {
    val previewContent =
        @Composable {
            previewSkeleton()
        }

    val cardContent: @Composable ColumnScope.() -> Unit =
        {
            skeletonCard(this)
        }

    @Composable
    fun previewSkeleton() {
        TravelSuggestionSkeletonItem()
    }

    // Placeholder layout: a row with two short skeleton lines, then one full-width line.
    @Composable
    fun skeletonCard(columnScope: ColumnScope) {
        Column(modifier = Modifier) {
            // The row is as tall as its lines (spacing_m). SpaceBetween pushes the 40% line to the
            // start and the 20% line to the end; on a 300dp row the first is 120dp.
            Row(
                modifier = Modifier.height(dimensionResource(R.dimen.spacing_m)).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AnimatedSkeleton(
                    modifier = Modifier.fillMaxWidth(fraction = 0.4f).height(dimensionResource(R.dimen.spacing_m)),
                )
                AnimatedSkeleton(
                    modifier = Modifier.fillMaxWidth(fraction = 0.2f).height(dimensionResource(R.dimen.spacing_m)),
                )
            }
            // The spacing_l gap separates the header row from the full-width line.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_l)))
            AnimatedSkeleton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.spacing_m))
                        .align(Alignment.CenterHorizontally),
            )
        }
    }
}
