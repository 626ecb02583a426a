/*
 * Renders one travel suggestion as a clickable full-width card. The card shows a departure–arrival
 * time row with an optional tag, an optional caption, and then a row of transit leg pucks followed
 * by the trip duration and a navigation button. The caller supplies one content description for
 * the whole card. The time, caption and duration texts are removed from semantics so screen
 * readers hear only that description. When `useAlternateStyle` is set, the times, caption and
 * duration are struck through, and the tag takes the error color.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import app.travel.tripheader.TripTag
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.DynamicTransitLegsLayout
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.RenteBexList
import preview.ThemePreviews

/**
 * Preview with fixed sample values and an empty root content description, wrapped in `TetTheme` so
 * the theme colors resolve.
 */
@ThemePreviews
@Composable
private fun TravelSuggestionVehicleItemPreview() {
    TetTheme {
        TravelSuggestionVehicleItem(
            tripLegsData = getDummyLegsData(),
            isHighlighted = true,
            tag = "LATEST",
            startJourneyRealTime = "10:30",
            endJourneyRealTime = "11:00",
            tripDuration = "30 Min",
            secondaryText = "Next one in 5 minutes",
            onClick = {},
            rootContentDescription = "",
            useAlternateStyle = false,
        )
    }
}

/**
 * Marked composable because it reads the theme palette for each puck's background. It returns two
 * identical sample pucks.
 */
@Composable
internal fun getDummyLegsData(): List<PuckContent> {
    return listOf(
        PuckContent.IconAndLabel(backgroundColor = TetTheme.colors.palette.accent, iconRes = R.drawable.ic_vehicle, text = "32"),
        PuckContent.IconAndLabel(backgroundColor = TetTheme.colors.palette.accent, iconRes = R.drawable.ic_vehicle, text = "32"),
    )
}

@Composable
fun TravelSuggestionVehicleItem(
    tripLegsData: List<PuckContent>,
    isHighlighted: Boolean,
    useAlternateStyle: Boolean,
    startJourneyRealTime: String,
    endJourneyRealTime: String,
    tag: String?,
    tripDuration: String,
    secondaryText: String?,
    rootContentDescription: String,
    onClick: () -> Unit,
) {
    // Despite its name, this holds a text decoration: `LineThrough` under the alternate style,
    // otherwise `None`. It is applied to both times, the caption and the duration.
    val part1Colors = if (useAlternateStyle) TextDecoration.LineThrough else TextDecoration.None
    TetCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.item_spacing)),
        onClick = onClick,
    ) {
        // `mergeDescendants` folds the card's contents into one accessibility node that carries
        // `rootContentDescription`. The cleared children below add nothing to it.
        Column(
            modifier =
                Modifier.semantics(mergeDescendants = true) {
                    contentDescription = rootContentDescription
                },
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Hidden from accessibility; the root content description covers it.
                Row(
                    modifier = Modifier.clearAndSetSemantics {},
                ) {
                    TetText(
                        text = startJourneyRealTime,
                        textDecoration = part1Colors,
                    )

                    // The separator gets no decoration, so under the alternate style only the two
                    // times are struck through.
                    TetText(text = " - ")

                    TetText(
                        text = endJourneyRealTime,
                        textDecoration = part1Colors,
                    )
                }

                // With a null tag, nothing is placed after the times in this `SpaceBetween` row.
                // When a tag is present, it sits at the right edge.
                if (tag != null) {
                    // Color and icon share one condition, so they change together. For example,
                    // `isHighlighted=false` with `useAlternateStyle=true` gives the error color
                    // and the tag icon. Both flags false gives the neutral color and no icon.
                    TripTag(
                        tag = tag,
                        color =
                            if (isHighlighted || useAlternateStyle) {
                                TetTheme.colors.palette.error
                            } else {
                                TetTheme.colors.palette.neutral
                            },
                        modifier = Modifier,
                        iconResId = if (isHighlighted || useAlternateStyle) R.drawable.ic_travel_tag else null,
                    )
                }
            }

            // The caption is drawn only when non-null. It takes the caption style with the same
            // decoration as the times.
            if (secondaryText != null) {
                TetText(
                    modifier = Modifier.clearAndSetSemantics {},
                    style = TetTheme.typography.caption.copy(textDecoration = part1Colors),
                    text = secondaryText,
                    color = TetTheme.colors.content.secondary,
                )
            }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.item_spacing),
                        ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // `weight(1f)` gives the legs whatever width remains after the duration and button
                // are measured. The trailing lambda gets a mode and index and passes them, with
                // the full leg list, to `RenteBexList`.
                DynamicTransitLegsLayout(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    tripLegsData,
                    VehicleItemComposables.vehicleItemLambda,
                    VehicleItemComposables.labelLambda,
                ) { mode, index ->
                    RenteBexList(tripLegsData, mode, index)
                }

                // The end padding separates the duration from the navigation button that follows
                // it.
                TetText(
                    modifier =
                        Modifier
                            .padding(end = dimensionResource(R.dimen.item_spacing))
                            .clearAndSetSemantics {},
                    text = tripDuration,
                    style = TetTheme.typography.caption,
                    color = TetTheme.colors.text.subtle,
                    textDecoration = part1Colors,
                )
                NavigationButton(
                    size = IconSize.SIZE_16,
                )
            }
        }
    }
}
