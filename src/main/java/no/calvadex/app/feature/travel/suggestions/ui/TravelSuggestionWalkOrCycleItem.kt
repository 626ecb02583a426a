/*
 * Renders a walk or cycle travel suggestion as a tappable card holding a mode icon, the duration
 * text and a NavigationButton, in two layouts: a full-width horizontal row and a vertical column
 * whose size comes from a caller-supplied modifier. Both layouts merge their children's semantics
 * into one node that carries the caller's rootContentDescription, and the duration text has its
 * own semantics cleared so it adds nothing to that node. The tap callback is passed straight to
 * TetCard, and neither function holds state.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews
import travel.model.MainMode

/**
 * Wide variant: icon and duration sit on the left and the NavigationButton is pushed to the right
 * end. The card always fills the available width.
 */
@Composable
internal fun TravelSuggestionBigWalkOrCycleItem(
    duration: String,
    travelType: MainMode,
    rootContentDescription: String,
    onClick: () -> Unit,
) {
    TetCard(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.card_vertical_padding)),
        onClick = onClick,
    ) {
        // mergeDescendants gathers the children into one accessibility node, and the description
        // set here is all that node carries, so callers must pass a complete phrase such as "Walk,
        // 8 minutes".
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {
                        contentDescription = rootContentDescription
                    },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives this inner row whatever width remains after the NavigationButton is
            // measured, so a long duration is ellipsized instead of pushing the button out of the
            // card.
            Row(
                modifier =
                    Modifier
                        .weight(1f),
            ) {
                // Only MainMode.Walk selects the walk icon; every other mode value falls through
                // to the bicycle icon.
                Image(
                    painter =
                        painterResource(
                            if (travelType == MainMode.Walk) {
                                R.drawable.ic_walk
                            } else {
                                R.drawable.ic_bicycle
                            },
                        ),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .align(Alignment.CenterVertically)
                            .size(36.dp),
                )

                // Sets only the horizontal gap between the icon and the duration.
                Spacer(
                    modifier =
                        Modifier
                            .width(dimensionResource(R.dimen.icon_text_spacing)),
                )

                TetText(
                    text = duration,
                    modifier =
                        Modifier
                            .align(Alignment.CenterVertically)
                            .clearAndSetSemantics {
                                // we are controlling contentdescription in root element.
                            },
                    style = TetTheme.typography.body,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // This button is outside the weighted row, so it keeps its size and stays at the right
            // edge even when the duration is truncated.
            NavigationButton(
                size = IconSize.SIZE_16,
            )
        }
    }
}

@ThemePreviews
@Composable
private fun TravelSuggestionBigWalkOrCycleItemPreview() {
    TetTheme {
        // Sample data: a walk of "8 min" with a spoken description that spells out the minutes.
        TravelSuggestionBigWalkOrCycleItem(duration = "8 min", travelType = MainMode.Walk, rootContentDescription = "Walk, 8 minutes", onClick = {})
    }
}

/**
 * Compact variant: the icon is on top, with the duration and NavigationButton on a row beneath it.
 * Its width is left to the caller's modifier, and the vertical card padding is appended to that
 * modifier.
 */
@Composable
internal fun TravelSuggestionSmallWalkOrCycleItem(
    duration: String,
    travelType: MainMode,
    rootContentDescription: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    TetCard(
        modifier =
            modifier
                .padding(vertical = dimensionResource(R.dimen.card_vertical_padding)),
        onClick = onClick,
    ) {
        // fillMaxWidth fills whatever width the card receives through the caller's modifier.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {
                        contentDescription = rootContentDescription
                    },
        ) {
            // Uses the same icon rule as the wide variant: Walk gives ic_walk, and any other mode
            // gives ic_bicycle.
            Image(
                painter =
                    painterResource(
                        if (travelType == MainMode.Walk) {
                            R.drawable.ic_walk
                        } else {
                            R.drawable.ic_bicycle
                        },
                    ),
                contentDescription = "",
                modifier =
                    Modifier
                        .size(36.dp),
            )

            // size sets both sides, so in this column the spacer leaves a vertical gap of
            // icon_text_spacing between the icon and the text row.
            Spacer(
                modifier =
                    Modifier
                        .size(dimensionResource(R.dimen.icon_text_spacing)),
            )

            // SpaceBetween places the duration at the left edge and the NavigationButton at the
            // right edge of the full-width row.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The duration is limited to one line with an ellipsis, so a long string is cut
                // off rather than wrapping and making the card taller.
                TetText(
                    text = duration,
                    modifier =
                        Modifier
                            .align(Alignment.CenterVertically)
                            .clearAndSetSemantics {
                                // we are controlling contentdescription in root element.
                            },
                    style = TetTheme.typography.body,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                NavigationButton(
                    size = IconSize.SIZE_16,
                )
            }
        }
    }
}
