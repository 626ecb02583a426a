/*
 * Renders a collapsible section: a clickable header row with a label and a chevron, above
 * caller-supplied content that is shown only while expanded. The expanded flag lives in this
 * composable alone, so the caller cannot open or close it, and it resets to collapsed if the
 * composable leaves composition. On each tap the label crossfades between the open and close
 * strings and the chevron rotates. The caller hears only about openings, through onToggleOpened.
 */
package no.calvadex.app.feature.travel.drt.trip.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme

@Composable
fun TripSummaryAccordion(
    modifier: Modifier = Modifier,
    onToggleOpened: () -> Unit,
    tripSummaryContent: @Composable () -> Unit
) {
    // Starts collapsed; remember keeps the value across recompositions only.
    var isExpanded by remember { mutableStateOf(false) }

    // Rotates the down chevron by 180 degrees when expanded, so it points up while the content is
    // open.
    val chevronRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "Accordion chevron animation",
    )

    // Remembered so one interaction source survives recompositions; with indication set to null,
    // the row shows no press ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // Only notify when the accordion is being opened
                if (!isExpanded) {
                    // Runs before the flip, while isExpanded is still false, so a closing tap
                    // never calls it; tapping open, close, open calls it twice.
                    onToggleOpened()
                }
                isExpanded = !isExpanded
            },
            horizontalArrangement = Arrangement.Start,
        ) {
            // Weight 1 gives the label all the width the icon leaves, which pushes the chevron to
            // the row's end.
            Crossfade(
                targetState = isExpanded,
                modifier = Modifier.weight(1f),
                label = "Accordion label animation"
            ) { expanded ->
                Text(
                    text = when (expanded) {
                        // Expanded, so the header offers to close.
                        true -> {
                            stringResource(R.string.demandResponseTransport_tripSummary_accordion_close)
                        }

                        false -> {
                            stringResource(R.string.demandResponseTransport_tripSummary_accordion_open)
                        }
                    },
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.default_gap_right)),
                    style = TetTheme.typography.bodyLarge,
                    color = TetTheme.colors.content.primary,
                    fontWeight = FontWeight.Medium,
                )
            }

            // contentDescription is null, so this icon gives no accessibility label of its own.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        dimensionResource(R.dimen.icon_list_size)
                    )
                    .align(Alignment.CenterVertically)
                    .rotate(chevronRotation),
                tint = TetTheme.colors.content.primary
            )
        }

        // Animates the content in and out as isExpanded changes.
        AnimatedVisibility(
            visible = isExpanded,
        ) {
            tripSummaryContent()
        }
    }
}

@Preview
@Composable
private fun TripSummaryAccordionPreview() {
    // TetTheme is needed because the accordion reads its typography and colors.
    TetTheme {
        TripSummaryAccordion(
            onToggleOpened = {},
            tripSummaryContent = {
                Text("Trip Summary Content")
            }
        )
    }
}
