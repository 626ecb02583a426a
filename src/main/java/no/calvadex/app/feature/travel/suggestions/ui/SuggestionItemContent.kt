/*
 * Renders one cell of a lazy grid: the object is called with the grid item scope and an index,
 * looks up the item at that index, and picks a composable based on the item's subtype. Travel
 * items branch again on the trip's main mode, while the other subtypes map to one fixed composable
 * each. The constructor's callbacks are only attached as click or action handlers, so nothing runs
 * until the user taps, and `listItems` is drawn only for the cancelled-trips toggle cell.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toLegData
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.DemandResponsiveTransport
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.EmptyState
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.FetchMore
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.IncludeCancelledTravelSuggestionsToggle
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.MissingStartOrDestination
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.Skeleton
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.SuggestionsHeader
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.Travel
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.text.TetText
import travel.model.MainMode

// Composable content for each cell of the travel suggestions grid.
@Suppress("Unused", "CyclomaticComplexMethod")
internal class SuggestionItemContent(
    private val items: List<TravelSuggestionsItem>,
    private val onTripClick: (travel.model.Trip, Travel) -> Unit,
    private val onResetFilter: () -> Unit,
    private val onFetchMore: () -> Unit,
    private val onDemandResponsiveTransportClick: (DemandResponsiveTransport) -> Unit,
    private val listItems: List<ListItem>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    /**
     * Runs as an extension on the grid item scope, so it can only be reached through `invoke`,
     * which supplies that scope.
     */
    @Composable
    fun LazyGridItemScope.ItemContent(index: Int) {
        // The index must be within `items`; an index at or past its size makes the list lookup
        // throw instead of drawing an empty cell.
        val item = items[index]

        when (item) {
            is Travel -> {
                when (item.trip.tripType) {
                    // Walking and cycling share one layout pair, and the choice between them
                    // depends only on `spanCount`.
                    MainMode.Walk, MainMode.BicycleRide -> {
                        // A walk or cycle trip spanning two columns gets the large layout
                        if (item.spanCount == 2) {
                            // For example, a cell with `spanCount` 2 gets this large layout, while
                            // a span of 1, or any other value, falls through to the small one
                            // below.
                            TravelSuggestionBigWalkOrCycleItem(
                                duration = item.tripDuration,
                                travelType = item.trip.tripType,
                                rootContentDescription = item.contentDescription,
                                onClick = { onTripClick(item.trip, item) }
                            )
                        } else {
                            // Only the small variant is given `fillMaxWidth`, so it stretches
                            // across whatever width its grid cell has.
                            TravelSuggestionSmallWalkOrCycleItem(
                                duration = item.tripDuration,
                                travelType = item.trip.tripType,
                                rootContentDescription = item.contentDescription,
                                modifier = Modifier.fillMaxWidth(),
                                onClick = { onTripClick(item.trip, item) }
                            )
                        }
                    }
                    MainMode.PublicTransport -> {
                        val could = item.trip.legs
                        // Each leg is converted with `toLegData` so the vehicle item can draw the
                        // trip leg by leg, in the same order as `trip.legs`.
                        val legsDisplay = could.map { it.toLegData() }

                        // The trip is highlighted only when its first leg's sub mode is
                        // `railReplacementBus`; a trip with no legs gets null from `firstOrNull`
                        // and is therefore not highlighted.
                        TravelSuggestionVehicleItem(
                            tripLegsData = legsDisplay,
                            isHighlighted = could.firstOrNull()?.transportSubMode == "railReplacementBus",
                            useAlternateStyle = item.isTripCancelled,
                            startJourneyRealTime = item.startJourneyRealTime,
                            endJourneyRealTime = item.endJourneyRealTime,
                            tag = item.tag,
                            tripDuration = item.tripDuration,
                            secondaryText = item.plannedTime,
                            rootContentDescription = item.contentDescription,
                            onClick = { onTripClick(item.trip, item) }
                        )
                    }
                }
            }
            is EmptyState -> {
                // The reset-filter callback is passed through unchanged as the empty state's
                // reload action.
                TravelSuggestionsEmptyItem(
                    emptyStateText = item.emptyStateText,
                    buttonText = item.resetFilterText,
                    onReload = onResetFilter
                )
            }
            is SuggestionsHeader -> {
                // The section-spacing padding is applied only above the header, which separates it
                // from the cells before it.
                Row(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.section_spacing)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TetText(
                        text = item.text,
                        color = TetTheme.colors.content.secondary,
                        isHeading = true
                    )
                }
            }
            is IncludeCancelledTravelSuggestionsToggle -> {
                // The toggle item itself is not read here; the cell draws the `listItems` list
                // passed to the constructor, with section spacing below it.
                TetList(
                    items = listItems,
                    modifier = Modifier.padding(
                        bottom = dimensionResource(id = R.dimen.section_spacing)
                    )
                )
            }

            is FetchMore -> {
                // The button receives `onFetchMore` directly, so each press invokes that callback
                // once.
                TravelSuggestionsFetchMoreButton(onFetchMore)
            }
            is Skeleton -> TravelSuggestionSkeletonItem()
            is MissingStartOrDestination -> TravelSuggestionsMissingInput(item.text)
            is DemandResponsiveTransport -> TravelSuggestionDemandResponsiveTransportItem(
                rootContentDescription = item.contentDescription,
                onClick = { onDemandResponsiveTransportClick(item) }
            )
        }
    }

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Lets the grid call this object as a plain function with a scope and an index by
        // forwarding to the scoped `ItemContent`.
        scope.ItemContent(index)
    }
}
