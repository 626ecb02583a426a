/*
 * Builds the nearby-stops sheet. NearbyScreen collects the view model's UI state and hands its
 * fields to NearbyStopsContent, which draws a header, a use-my-location button and then one of
 * four sections: an error, an empty message, loading skeletons or a row of stop cards. User
 * actions go back to the view model as callbacks. A DeparturesEvent.AskForToPlace effect from the
 * view model opens the search activity, and a travel-search result from it is passed back as
 * origin and destination.
 */
package no.calvadex.app.feature.departures.main.ui.nearby

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.search.SearchField
import app.compose.search.SearchTab
import travel.model.TransportModeDetails
import location2.GeoPoint
import preview.ComponentPreview
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.feature.departures.main.NearbyStopData
import no.calvadex.app.feature.departures.main.NearbyViewModel
import no.calvadex.app.feature.departures.main.DeparturesEvent
import no.calvadex.app.feature.search.results.ResultFilter
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.handleSearchResult
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.lib.data.place.Place
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.ModalCloseButton
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.TransportBadge
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TripSize
import no.calvadex.app.compose.common.ComposableWithDependentWidth
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.departures.main.ui.EmptyNearbyOrDepartures

/**
 * Shows the icon and the title and subtitle on the left and a close button on the right;
 * SpaceBetween pushes the two groups to opposite edges. The image has a null content description,
 * so accessibility services skip it.
 */
@Composable
private fun NearbyHeader(
    title: String,
    subtitle: String,
    iconRes: Int,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_medium)),
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(),
            )
            Column(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_large)),
            ) {
                TetText(
                    text = title,
                    style = TetTheme.typography.titleLarge,
                    isHeading = true,
                )
                TetText(
                    text = subtitle,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_xsmall)),
                    style = TetTheme.typography.bodyMedium,
                    color = TetTheme.colors.text.secondary,
                )
            }
        }
        // The close button only fires onClick; NearbyStopsContent passes onRefreshClick here,
        // which NearbyScreen wires to collapseSheet.
        ModalCloseButton(onCloseClicked = onClick)
    }
}

@Composable
internal fun NearbyScreen(
    viewModel: NearbyViewModel,
) {
    // collectAsState recomposes the screen each time uiState emits, so every value passed to
    // NearbyStopsContent below tracks the latest state.
    val state by viewModel.uiState.collectAsState()
    // The launcher is registered during composition, before any effect can call launch on it.
    // Results go through handleSearchResult, and the safe cast keeps only TravelSearchResult
    // selections; any other result type becomes null and is ignored.
    val searchLauncher = rememberLauncherForActivityResult(
        contract = SearchActivityContract(),
        onResult = {
            handleSearchResult(it) { searchResult ->
                val result = searchResult.selectionItem as? SearchResult2.TravelSearchResult
                result?.let { travelSearch ->
                    viewModel.setOriginAndDestination(
                        origin = travelSearch.search.fromPlace,
                        destination = travelSearch.search.toPlace,
                    )
                }
            }
        },
    )
    // stringResource is composable and cannot be called inside the effect lambda, so the
    // placeholder text is resolved here and captured.
    val reverseGeocodedResultTitle = stringResource(R.string.my_position)

    // For each AskForToPlace, search opens on the trip tab with the From field focused and empty,
    // the To field prefilled with effect.otherPlace, and only the favourites and travel-search
    // filters enabled.
    LaunchSharedFlowEffect(viewModel.effects) { effect ->
        when (effect) {
            is DeparturesEvent.AskForToPlace -> {
                searchLauncher.launch(
                    SearchParameters(
                        searchSource = SearchTab.TripTab,
                        focusedSearchField = SearchField.From,
                        searchFieldPlaceholder = reverseGeocodedResultTitle,
                        features = setOf(
                            ResultFilter.ShowFavourites,
                            ResultFilter.ShowTravelSearch,
                        ),
                        selectedFrom = null,
                        selectedTo = effect.otherPlace,
                    ),
                )
            }
        }
    }
    // Only these state fields reach the UI. The header's close button collapses the sheet, the
    // primary button switches to the current location, and a stop card reports its NearbyStopData.
    NearbyStopsContent(
        title = state.name,
        subtitle = state.address,
        illustration = state.illustration,
        list = state.nearbyStops,
        showError = state.showErrorNearby,
        showEmpty = state.showEmptyNearby,
        isLoading = state.isLoading,
        onRefreshClick = { viewModel.collapseSheet() },
        onClearClick = { viewModel.onUseCurrentLocation() },
        onStopClick = { stopPlace -> viewModel.onNearbyStopClick(stopPlace) },
    )
}

/**
 * One stop card: name and distance at the top, transport-mode badges and a navigation arrow at the
 * bottom.
 */
@Composable
private fun NearbyStop(
    stop: NearbyStopData,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The fixed 170dp height matches the placeholder cards in LoadingNearbyStops.
    TetCard(
        modifier = modifier
            .height(170.dp)
            .fillMaxWidth(),
        onClick = onClick,
    ) {
        // fillMaxHeight with SpaceBetween pins the text block to the top of the card and the badge
        // row to its bottom.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column {
                TetText(
                    text = stop.place.name,
                    style = TetTheme.typography.subtitle,
                )
                TetText(
                    text = stop.distance,
                    style = TetTheme.typography.bodySmall,
                    color = TetTheme.colors.text.secondary,
                )
                Spacer(
                    modifier = Modifier.size(dimensionResource(R.dimen.spacing_small)),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                NearByTransportModes(stop.transportModesDetails)
                NavigationButton(IconSize.SIZE_24)
            }
        }
    }
}

/**
 * Lays all stops out in one non-scrolling, non-wrapping row.
 */
@Composable
private fun NearbyStops(
    list: List<NearbyStopData>,
    onStopClick: (NearbyStopData) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large)),
    ) {
        // weight(1f) gives every card an equal share of the width left after spacing. For example,
        // two stops each get half, and three stops each get a third.
        list.forEach { stop ->
            NearbyStop(
                stop = stop,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = dimensionResource(R.dimen.spacing_small)),
                onClick = { onStopClick(stop) },
            )
        }
    }
}

@Composable
private fun NearByTransportModes(
    list: List<TransportModeDetails>,
) {
    // The transport badges are placed inside ComposableWithDependentWidth with an empty reference
    // component.
    ComposableWithDependentWidth(
        centered = false,
        content = {
            FlowRow(maxItemsInEachRow = 2) {
                // FlowRow allows at most two badges per row. With exactly three modes, the first
                // badge is given addSpacing, so it fills its row alone and the other two share the
                // next row (1 + 2). With two modes they sit side by side, and with four they form
                // two rows of two.
                list.forEachIndexed { index, details ->
                    TransportModeItem(
                        transportModeDetails = details,
                        addSpacing = index == 0 && list.size == 3,
                    )
                }
            }
        },
        referenceComponent = {},
    )
}

/**
 * Previews the stop row with an empty list.
 */
@ComponentPreview
@Composable
private fun NearbyStopsPreview() {
    TetTheme {
        NearbyStops(
            list = listOf(),
            onStopClick = {},
        )
    }
}

/**
 * Previews the full content with empty texts, illustration 0 and every flag false, so the empty
 * stop list branch is drawn.
 */
@ComponentPreview
@Composable
private fun NearbyStopsScreenPreview() {
    TetTheme {
        NearbyStopsContent(
            title = "",
            subtitle = "",
            illustration = 0,
            list = listOf(),
            showError = false,
            showEmpty = false,
            isLoading = false,
            onRefreshClick = { },
            onClearClick = {},
            onStopClick = {},
        )
    }
}

/**
 * Draws one transport-mode badge. The badge colours come from the details' color and textColor,
 * and the icon from its transportMode.
 */
@Composable
fun TransportModeItem(
    transportModeDetails: TransportModeDetails,
    addSpacing: Boolean,
) {
    // addSpacing gates fillMaxWidth through onCondition; the xsmall padding is applied in every
    // case.
    Box(
        modifier = Modifier
            .onCondition(addSpacing) { fillMaxWidth() }
            .padding(dimensionResource(R.dimen.spacing_xsmall)),
    ) {
        TransportBadge(
            PuckContent.Icon(
                transportModeDetails.color.toComposeColor(),
                transportModeDetails.transportMode.getModeIconRes(),
                transportModeDetails.textColor.toComposeColor(),
                TripSize.SMALL,
            ),
        )
    }
}

/**
 * Skeleton matching the NearbyStop layout: two text bars at 80% and 50% width on top and a 70dp
 * block at the bottom.
 */
@Composable
private fun LoadingNearby() {
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            AnimatedSkeleton(modifier = Modifier.fillMaxWidth(0.8f))
            Spacer(
                modifier = Modifier.size(dimensionResource(R.dimen.spacing_small)),
            )
            AnimatedSkeleton(modifier = Modifier.fillMaxWidth(0.5f))
            Spacer(
                modifier = Modifier.size(dimensionResource(R.dimen.spacing_small)),
            )
        }
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(70.dp),
        )
    }
}

/**
 * Always draws two placeholder cards, however many stops later arrive.
 */
@Composable
private fun LoadingNearbyStops() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large)),
    ) {
        repeat(2) {
            // The same 170dp height and weight(1f) as real cards, so both placeholders share the
            // row equally.
            TetCard(
                modifier = Modifier
                    .height(170.dp)
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                LoadingNearby()
            }
        }
    }
}

/**
 * Stateless layout of the whole sheet. All data and callbacks come in as parameters, so
 * NearbyScreen and the preview can drive it the same way.
 */
@Suppress("LongParameterList")
@Composable
private fun NearbyStopsContent(
    title: String,
    subtitle: String,
    illustration: Int,
    list: List<NearbyStopData>,
    showError: Boolean,
    showEmpty: Boolean,
    isLoading: Boolean,
    onRefreshClick: () -> Unit,
    onClearClick: () -> Unit,
    onStopClick: (NearbyStopData) -> Unit,
) {
    // The column has padding on the top, start and end only; no bottom padding is applied.
    Column(
        modifier = Modifier.padding(
            top = dimensionResource(R.dimen.spacing_medium),
            start = dimensionResource(R.dimen.spacing_large),
            end = dimensionResource(R.dimen.spacing_large),
        ),
    ) {
        NearbyHeader(
            title = title,
            subtitle = subtitle,
            iconRes = illustration,
            onClick = onRefreshClick,
        )
        // The label comes from nearby_use_my_location, and the click goes to onClearClick.
        PrimaryButton(
            stringResource(R.string.nearby_use_my_location),
            onClick = onClearClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.spacing_large)),
        )
        Spacer(
            modifier = Modifier.size(dimensionResource(R.dimen.spacing_medium)),
        )
        TetText(
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_small)),
            text = stringResource(R.string.nearby_stops_header),
            isHeading = true,
        )
        // Branch order sets priority: error wins over empty, and empty wins over loading. If
        // showError and isLoading are both true, the error is shown. The stop list is drawn only
        // when all three flags are false, even if the list is empty.
        when {
            showError -> EmptyNearbyOrDepartures(text = stringResource(R.string.nearby_stops_error))
            showEmpty -> EmptyNearbyOrDepartures(text = stringResource(R.string.nearby_stops_empty))
            isLoading -> LoadingNearbyStops()
            else -> NearbyStops(
                list = list,
                onStopClick = onStopClick,
            )
        }
    }
}

private fun createPreviewPlace(id: String): Place {
    return Place(
        id = "PlaceId",
        name = id,
        location = GeoPoint(0.0, 0.0),
        description = "Address line",
    )
}
