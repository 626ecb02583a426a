/*
 * Renders the scrollable body of a public event screen from a PublicEventViewState. A top row
 * shows the start and end times on the left, the event flag in the middle and the list of
 * locations on the right. Below it come an information heading and a clickable link cell. The
 * caller owns all data and the click callback, and the only state kept here is the remembered
 * scroll position. Semantics give each time a spoken description and expose the locations to
 * screen readers as a one-column collection.
 */
package no.calvadex.app.feature.publicevent.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.lib.data.publicevent.PublicEventType
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText

@Composable
fun PublicEventMainContent(
    state: PublicEventViewState,
    onClickMoreInfo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole body scrolls vertically, and rememberScrollState keeps the scroll offset across
    // recompositions.
    Column(
        modifier =
            modifier
                .verticalScroll(rememberScrollState()).fillMaxWidth(),
    ) {
        // heightIn is applied before height(IntrinsicSize.Max), so the row takes the tallest
        // child's max intrinsic height but never more than 100dp. The fillMaxHeight columns inside
        // then share that one height.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 100.dp)
                    .height(IntrinsicSize.Max),
        ) {
            // fillMaxHeight gives this column the row's full height, so the weighted spacer below
            // has room to push the end time to the bottom edge.
            Column(
                modifier =
                    Modifier
                        .fillMaxHeight(),
            ) {
                // Both descriptions are resolved here because stringResource is composable and
                // cannot be called inside the non-composable semantics lambda.
                val startTimeDescription =
                    stringResource(
                        R.string.public_event_start_time_content_description,
                        state.startTime,
                    )
                TetText(
                    text = state.startTime,
                    modifier =
                        Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = startTimeDescription
                            },
                    style = TetTheme.typography.body,
                    textAlign = TextAlign.Start,
                )
                val endTimeDescription =
                    stringResource(
                        R.string.public_event_end_time_content_description,
                        state.endTime,
                    )
                // weight(1f) takes all leftover vertical space, which pins the start time to the
                // top and the end time to the bottom of the row.
                Spacer(
                    modifier = Modifier.weight(1f),
                )
                TetText(
                    text = state.endTime,
                    modifier =
                        Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = endTimeDescription
                            },
                    style = TetTheme.typography.body,
                    textAlign = TextAlign.Start,
                )
            }
            // The same spacing dimension is used on both sides, so the flag sits evenly between
            // the times and the locations.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.public_event_content_spacing)))
            PublicEventFlag(
                type = state.type,
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.public_event_content_spacing)))
            // Declares locations.size rows and one column so each item's collectionItemInfo has a
            // matching container. With an empty list, no items are drawn and the row count is 0.
            // SpaceBetween spreads the items over the row height, with the first at the top and
            // the last at the bottom.
            Column(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .semantics(mergeDescendants = false) {
                            collectionInfo = CollectionInfo(state.locations.size, 1)
                        },
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                state.locations.forEachIndexed { index, location ->
                    // The first and last locations get no padding on their outer side
                    val paddingValues =
                        when (index) {
                            // Index 0 is tested before lastIndex, so a single location matches
                            // this branch and gets only bottom padding. With three locations,
                            // index 0 gets bottom padding, index 2 gets top padding and index 1
                            // gets both.
                            0 -> PaddingValues(
                                top = 0.dp,
                                bottom = dimensionResource(R.dimen.public_event_item_spacing),
                            )

                            state.locations.lastIndex ->
                                PaddingValues(
                                    top = dimensionResource(R.dimen.public_event_item_spacing),
                                    bottom = 0.dp,
                                )

                            else -> PaddingValues(vertical = dimensionResource(R.dimen.public_event_item_spacing))
                        }
                    TetText(
                        text = location,
                        modifier =
                            Modifier
                                .padding(paddingValues)
                                .semantics(mergeDescendants = false) {
                                    // The row index matches the position in locations, so
                                    // screen readers can report "item n of size".
                                    collectionItemInfo = CollectionItemInfo(index, 0, 0, 0)
                                },
                        style = TetTheme.typography.body,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
        // The larger section spacing separates the time and location row from the information
        // section.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.public_event_section_spacing)))
        TetText(
            text = stringResource(R.string.public_event_information_title),
            isHeading = true,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.public_event_item_spacing)))
        // The cell's text comes from state, and its click is forwarded to onClickMoreInfo. The
        // Link trailing style marks it as leading somewhere else.
        Cell(
            modifier =
                Modifier
                    .fillMaxWidth(),
            text = state.moreInformationText,
            onClick = onClickMoreInfo,
            trailing = ItemStyle.Trailing.Link,
        )
        // Adds space after the last cell so it does not sit flush against the end of the
        // scrollable area.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.public_event_content_spacing)))
    }
}

/**
 * The sample has three locations, so the preview exercises the first, middle and last padding
 * branches together.
 */
@Preview
@Composable
private fun PublicEventMainContentPreview() {
    TetTheme {
        PublicEventMainContent(
            state =
                PublicEventViewState(
                    title = "Tønsbergreia",
                    type = PublicEventType.PRIDE,
                    locations = listOf("Blabla 1", "Blabalab 2", "Bablalbal 3"),
                    startTime = "11:00",
                    endTime = "16:00",
                    moreInformationText = "Mer info",
                ),
            onClickMoreInfo = {},
        )
    }
}
