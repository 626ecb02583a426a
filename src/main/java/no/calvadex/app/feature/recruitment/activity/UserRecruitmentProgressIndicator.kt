/*
 * Draws a circular ring whose filled arc shows the share of spots remaining, with a count and
 * plural label (or two empty-state strings) inside. A SubcomposeLayout measures the text first,
 * then sizes a square canvas from the text's larger side plus padding, so the ring grows to
 * enclose its label. The ring is placed at the origin and the text over it, centred horizontally.
 */
package no.calvadex.app.feature.recruitment.activity

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * If either argument is null, the ring is drawn full and the empty-state strings replace the
 * count.
 */
@Composable
fun UserRecruitmentProgressIndicator(
    spots: Int? = null,
    spotsRemaining: Int? = null,
) {
    // For example, 50 remaining of 100 spots gives 0.5, which later becomes a 180° sweep.
    val fractionFilled = if (spots != null && spotsRemaining != null) {
        (spotsRemaining.toFloat() / spots)
    } else {
        1f
    }
    val progressColor = TetTheme.colors.indicatorColors.barHigh
    val lineWidth = dimensionResource(R.dimen.recruitment_progress_stroke_width)
    val density = LocalDensity.current
    // Stroke takes pixels, so the dimension resource is converted with the current density; round
    // caps round the ends of a partial arc.
    val stroke = Stroke(
        width = with(density) { lineWidth.toPx() },
        cap = StrokeCap.Round,
    )
    val isEmptyState = spots == null || spotsRemaining == null

    SubcomposeLayout { constraints ->
        @Composable
        fun TextContent() {
            Column(
                modifier = Modifier.padding(lineWidth),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TetText(
                    text = if (isEmptyState) {
                        stringResource(R.string.recruitment_progress_empty_title)
                    } else {
                        spotsRemaining.toString()
                    },

                    style = TetTheme.typography.heading,
                )
                TetText(
                    text = if (isEmptyState) {
                        stringResource(R.string.recruitment_progress_empty_subtitle)
                    } else {
                        // isEmptyState being false already means spotsRemaining is non-null, but
                        // Kotlin does not smart-cast through a separate boolean, so ?: 0 is needed
                        // to compile.
                        pluralStringResource(R.plurals.recruitment_spots_remaining, spotsRemaining ?: 0)
                    },
                    style = TetTheme.typography.body,
                )
            }
        }

        @Composable
        fun ProgressContent(size: Int) {
            val sizeDp = with(LocalDensity.current) { size.toDp() }
            val sweep = fractionFilled * 360f
            // Compose measures angles clockwise from 3 o'clock, so 270° starts filling from the
            // top.
            val startAngle = 270f
            // Inset the arcs by half the stroke so the stroke stays inside the canvas
            val halfStroke = stroke.width / 2
            // The arc box shrinks by one stroke width so the ring stays within the canvas: a 120
            // px canvas with an 8 px stroke gives a 112 px arc at offset 4.
            val arcSize = size - 2 * halfStroke
            val trackColor = TetTheme.colors.indicatorColors.track

            // The track is drawn first so the progress arc paints over it.
            Canvas(
                modifier = Modifier.size(sizeDp),
                onDraw = {
                    drawArc(
                        color = trackColor,
                        startAngle = startAngle,
                        sweepAngle = 360f,
                        useCenter = false,
                        topLeft = Offset(halfStroke, halfStroke),
                        size = Size(arcSize, arcSize),
                        style = stroke,
                    )

                    drawArc(
                        color = progressColor,
                        startAngle = startAngle,
                        sweepAngle = sweep,
                        useCenter = false,
                        topLeft = Offset(halfStroke, halfStroke),
                        size = Size(arcSize, arcSize),
                        style = stroke,
                    )
                },
            )
        }

        // Text is measured before the ring because the ring's size depends on it.
        val textPlaceable = subcompose(SlotIds.Text) {
            TextContent()
        }.map {
            it.measure(constraints)
        }
        val maxTextHeight = textPlaceable.maxOf { it.height }
        val maxTextWidth = textPlaceable.maxOf { it.width }
        // The larger side keeps the ring square and wide or tall enough for the label.
        val maxTextSize = maxOf(maxTextWidth, maxTextHeight)

        val padding = 16.dp.roundToPx()
        // With 80×60 px text and 16 dp at 2.5× density (40 px), the square is 120 px.
        val contentSize = maxTextSize + padding

        val progressPlaceable = subcompose(SlotIds.Progress) {
            ProgressContent(contentSize)
        }.map {
            // Only width is pinned; the Canvas's size modifier gives the same height.
            val progressConstraints = Constraints(
                minWidth = contentSize,
                maxWidth = contentSize,
            )
            it.measure(progressConstraints)
        }

        val width = contentSize
        val height = contentSize
        // With the example numbers, xPos = (120 − 80) / 2 = 20 and yPos = 40 / 2 = 20.
        val xPos = (width - maxTextWidth) / 2
        val yPos = padding / 2
        layout(width, height) {
            progressPlaceable.forEach {
                it.place(0, 0)
            }
            textPlaceable.forEach {
                it.place(x = xPos, y = yPos)
            }
        }
    }
}

/** The two slots the indicator subcomposes: the text, then the ring sized around it. */
private enum class SlotIds { Text, Progress }

@Preview
@Composable
private fun DefaultPreview() {
    TetTheme {
        UserRecruitmentProgressIndicator(
            spots = 100,
            spotsRemaining = 50,
        )
    }
}
