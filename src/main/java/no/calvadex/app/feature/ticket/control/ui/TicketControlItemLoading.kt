/*
 * Draws a placeholder card, laid out like a ticket control item, with animated skeleton shapes. A
 * sample string is measured in the theme's bodyLarge and bodySmall styles, and those heights in dp
 * become the bar heights, so each bar is as tall as one line of that style. A header row of bars
 * sits above two stacked pairs of bars, followed by a line and two square blocks centred beneath.
 * All gaps come from dimension resources.
 */
package no.calvadex.app.feature.ticket.control.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard

@Composable
fun TicketControlItemLoading(modifier: Modifier = Modifier) {
    // The measurer is remembered across recompositions, but both measure calls run again on every
    // composition.
    val textMeasurer = rememberTextMeasurer()
    val measuredText =
        textMeasurer.measure(
            AnnotatedString("Measure"),
            style = TetTheme.typography.bodyLarge,
        )
    // The same sample in bodySmall sets the height of the thinner second bar in each pair.
    val measuredTextSmall =
        textMeasurer.measure(
            AnnotatedString("Measure"),
            style = TetTheme.typography.bodySmall,
        )

    // Skeleton bars take the height of one line of measured text
    val lineHeight = LocalDensity.current.run { measuredText.size.height.toDp() }
    val lineHeightSmall = LocalDensity.current.run { measuredTextSmall.size.height.toDp() }

    TetCard(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The fillMaxWidth fractions set each bar's width relative to the space it is offered.
            Row(modifier = Modifier.fillMaxWidth()) {
                AnimatedSkeleton(
                    modifier = Modifier
                        .height(lineHeight)
                        .fillMaxWidth(0.2f),
                )
                // The weighted spacer takes whatever width is left, pushing the second and third
                // bars to the row's right end with a fixed gap between them.
                Spacer(modifier = Modifier.weight(1f))
                AnimatedSkeleton(
                    modifier = Modifier
                        .height(lineHeight)
                        .fillMaxWidth(0.15f),
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_default)))
                AnimatedSkeleton(
                    modifier = Modifier
                        .height(lineHeight)
                        .fillMaxWidth(0.1f),
                )
            }
            // spacing_line separates a bar from the small bar just below it, and spacing_default
            // separates one pair from the next.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_line)))
            AnimatedSkeleton(
                modifier = Modifier
                    .height(lineHeightSmall)
                    .fillMaxWidth(0.3f),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_default)))
            AnimatedSkeleton(
                modifier = Modifier
                    .height(lineHeight)
                    .fillMaxWidth(0.25f),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_line)))
            AnimatedSkeleton(
                modifier = Modifier
                    .height(lineHeightSmall)
                    .fillMaxWidth(0.4f),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_default)))
            HorizontalLineWithOffset(dimensionResource(R.dimen.spacing_default))
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_section)))
            // Square skeleton blocks
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // sizeIn only bounds the block between 150dp and 200dp on each side, so its exact
                // size within that range depends on how AnimatedSkeleton measures itself.
                AnimatedSkeleton(modifier = Modifier.sizeIn(minWidth = 150.dp, minHeight = 150.dp, maxWidth = 200.dp, maxHeight = 200.dp))
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_default)))
                AnimatedSkeleton(modifier = Modifier.sizeIn(minWidth = 150.dp, minHeight = 150.dp, maxWidth = 200.dp, maxHeight = 200.dp))
            }
            // Leaves space under the last block inside the card.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_default)))
        }
    }
}

@Preview
@Composable
private fun TicketControlItemLoadingPreview() =
    TetTheme {
        // Needs TetTheme as an ancestor because the bar heights are read from TetTheme.typography.
        TicketControlItemLoading()
    }
