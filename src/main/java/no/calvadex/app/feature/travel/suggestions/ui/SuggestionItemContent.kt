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
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.DemandResponsiveTransportItem
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.EmptyStateItem
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.FetchMoreItem
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.IncludeCancelledToggleItem
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.MissingStartOrDestinationItem
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.SkeletonItem
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.SuggestionsHeaderItem
import no.calvadex.app.feature.travel.suggestions.TravelSuggestionsItem.TravelItem
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.text.TetText
import travel.model.MainMode

// Composable content for each cell of the travel suggestions grid.
@Suppress("Unused", "CyclomaticComplexMethod")
internal class SuggestionItemContent(
    private val items: List<TravelSuggestionsItem>,
    private val onTripClick: (travel.model.TripPatternSummary, TravelSuggestionsItem.TravelItem) -> Unit,
    private val onResetFilter: () -> Unit,
    private val onFetchMore: () -> Unit,
    private val onDemandResponsiveTransportClick: (TravelSuggestionsItem.DemandResponsiveTransportItem) -> Unit,
    private val listItems: List<Any>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    /**
     * Picks the cell's composable by the runtime type of items[index]. Each click lambda captures
     * that item, so callbacks receive the item the cell was drawn from.
     */
    @Composable
    fun LazyGridItemScope.ItemContent(index: Int) {
        // The grid's index must be below items.size, or this lookup throws.
        val item = items[index]

        when (item) {
            is TravelItem -> {
                // A mainMode not listed in this when renders nothing for the cell.
                when (item.trip.mainMode) {
                    MainMode.Walk, MainMode.BicycleRide -> {
                        // A walk or cycle trip spanning two columns gets the large layout
                        if (item.spanCount == 2) {
                            BigWalkOrCycleItem(
                                duration = item.tripDurationValue,
                                mode = item.trip.mainMode,
                                contentDescription = item.contentDescriptionText,
                                onClick = { onTripClick(item.trip, item) }
                            )
                        } else {
                            // Any spanCount other than 2, including 1, gets the small layout
                            // stretched to the full cell width.
                            SmallWalkOrCycleItem(
                                duration = item.tripDurationValue,
                                mode = item.trip.mainMode,
                                contentDescription = item.contentDescriptionText,
                                modifier = Modifier.fillMaxWidth(),
                                onClick = { onTripClick(item.trip, item) }
                            )
                        }
                    }
                    MainMode.PublicTransport -> {
                        val could = item.trip.legs
                        // Leg order is kept, so the leg row reads from first to last.
                        val legsDisplay = could.map { it.toLegData() }

                        // Rail replacement is judged from the first leg only. An empty legs list
                        // gives null, which compares unequal and yields false.
                        TravelSuggestionVehicleItem(
                            legs = legsDisplay,
                            isRailReplacementBus = could.firstOrNull()?.transportSubModeValue == "railReplacementBus",
                            isCanceled = item.isTripCancelledValue,
                            departureTime = item.startJourneyRealTimeValue,
                            arrivalTime = item.endJourneyRealTimeText,
                            tag = item.tagValue,
                            duration = item.tripDurationValue,
                            startTime = item.plannedTimeValue,
                            contentDescription = item.contentDescriptionText,
                            onLegsClick = { onTripClick(item.trip, item) }
                        )
                    }
                }
            }
            is EmptyStateItem -> {
                // The single action is wired to onResetFilter, and its label comes from the item.
                TravelSuggestionsEmptyItem(
                    text = item.emptyStateTextValue,
                    action1Text = item.resetFilterTextValue,
                    onAction1 = onResetFilter
                )
            }
            is SuggestionsHeaderItem -> {
                // Top section spacing separates each header from the cells above it.
                Row(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.section_spacing)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TetText(
                        text = item.textValue,
                        color = TetTheme.colors.textSecondary,
                        isHeading = true
                    )
                }
            }
            is IncludeCancelledToggleItem -> {
                // This row draws the listItems given to the class, not fields of item. Bottom
                // section spacing separates it from the rows that follow.
                TetList(
                    items = listItems,
                    modifier = Modifier.padding(
                        bottom = dimensionResource(id = R.dimen.section_spacing)
                    )
                )
            }

            is FetchMoreItem -> {
                fetchMoreButton(onFetchMore)
            }
            is SkeletonItem -> TravelSuggestionSkeletonItem()
            is MissingStartOrDestinationItem -> missingInput(item.textValue)
            is DemandResponsiveTransportItem -> travelSuggestionDemandResponsiveTransportItem(
                contentDescription = item.contentDescriptionValue,
                onClick = { onDemandResponsiveTransportClick(item) }
            )
        }
    }

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Lets an instance be passed directly wherever the grid expects a (scope, index) item
        // content lambda.
        scope.ItemContent(index)
    }
}
