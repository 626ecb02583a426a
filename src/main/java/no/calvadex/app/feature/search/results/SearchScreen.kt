/*
 * Builds the search screen: a back button and query field on top, then either status illustrations
 * or a scrolling list of result rows, all driven by a SearchViewState from a Koin-provided
 * SearchViewModel. SearchScreen owns the view model, the permission state and two settings
 * launchers. It turns one-off SearchEvents into keyboard, settings or callback actions.
 * SearchScreenContent holds its own text field value, keeps it in step with the state's prefilled
 * text and reports edits through functions carried in that state. SearchSuggestionItem maps each
 * list item variant to its row, and every tap goes back as SearchIntent.ResultSelected.
 */
package no.calvadex.app.feature.search.results

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import app.compose.search.SearchField
import app.compose.search.SearchTab
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getPlaceTypeIconRes
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.compose.extensions.rememberLifecycleEvent
import no.calvadex.app.component.easteregg.EmptyStateDinoGame
import no.calvadex.app.component.easteregg.TextAndIllustration
import no.calvadex.app.feature.search.results.list.FavouriteResultVertical
import no.calvadex.app.feature.search.results.list.FavouritesHorizontalList
import no.calvadex.app.feature.search.results.list.MyPositionButton
import no.calvadex.app.feature.search.results.list.NearbyHorizontalList
import no.calvadex.app.feature.search.results.list.PlaceSearchResult
import no.calvadex.app.feature.search.results.list.SearchHeader
import no.calvadex.app.feature.search.results.list.SearchLocationRequest
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.feature.search.results.list.SearchResultListItem
import no.calvadex.app.feature.search.results.list.StopPlaceSearchResult
import no.calvadex.app.feature.search.results.list.ZonesHorizontalList
import no.calvadex.lib.data.zone.ZoneV2
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.input.OutlinedTextInputEditTextValue
import no.renbeto.ds.view.input.tetTextFieldColors
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the search flow, creating the view model with viewModelProvider as its Koin parameter;
 * results leave the screen only through onSearchComplete, which receives the current field text
 * with the chosen result, or with null when the back arrow is tapped.
 */
@Composable
@OptIn(ExperimentalPermissionsApi::class)
fun SearchScreen(
    viewModelProvider: SearchParameters? = null,
    onSearchComplete: (newQuery: String?, SearchResult2?) -> Unit,
    onError: (message: String) -> Unit
) {
    val vm = koinViewModel<SearchViewModel>(
        parameters = { parametersOf(viewModelProvider) }
    )

    // Callbacks read state.value when they run rather than capturing a value, so lambdas created
    // earlier still see the newest view state.
    val state = vm.uiState.collectAsState()
    // Only fine location is tracked; its status is checked when handling Dismiss and again on
    // every resume.
    val locationPermissionState = rememberPermissionState(android.Manifest.permission.ACCESS_FINE_LOCATION)
    val keyboardController = LocalSoftwareKeyboardController.current
    val isCurrentLocationGranted = locationPermissionState.status is PermissionStatus.Granted

    // Launcher for the app details settings page; its result is ignored because the resume effect
    // below reports the permission status afresh.
    val openLocationPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    val context = LocalContext.current

    val lifecycle = rememberLifecycleEvent()

    // The same package name is set under more than one extra key. The package is also set as the
    // data URI of this intent.
    val locationPermissionIntent =
        Intent().apply {
            // Opens this app's details page in system settings, where its permissions can be
            // changed.
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            data = Uri.fromParts("package", context.packageName, null)
            putExtra("app_package", context.packageName)
            putExtra("app_uid", context.applicationInfo.uid)
            putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        }

    // Opens the device-wide location settings page when a Retry event arrives.
    val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    // On return from location settings the view model receives BackPressed, whatever result the
    // settings screen reports.
    val openAndroidSettings =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            vm.onEvent(SearchIntent.BackPressed)
        }

    // ChangeFocus needs no action here because focus is handled inside SearchScreenContent.
    LaunchSharedFlowEffect(vm.events) { event ->
        when (event) {
            is SearchEvent.ChangeFocus -> {}
            is SearchEvent.SearchComplete -> {
                // The keyboard is hidden before control passes to the caller so it does not stay
                // open over whatever comes next.
                keyboardController?.hide()
                onSearchComplete(state.value.prefilledSearchFieldValue, event.result)
            }

            is SearchEvent.SearchError -> onError(event.errorMessage)

            is SearchEvent.Retry -> openAndroidSettings.launch(locationIntent)
            is SearchEvent.Dismiss -> {
                // When permission is already granted the app details settings page opens;
                // otherwise the runtime permission request is launched.
                if (isCurrentLocationGranted) {
                    openLocationPermission.launch(locationPermissionIntent)
                } else {
                    locationPermissionState.launchPermissionRequest()
                }
            }
        }
    }

    // Restarts each time the lifecycle event changes; on every ON_RESUME, such as coming back from
    // either settings page, the view model is told the current grant status.
    LaunchedEffect(lifecycle) {
        if (lifecycle == Lifecycle.Event.ON_RESUME) {
            vm.onEvent(SearchIntent.LocationPermissionGranted(locationPermissionState.status is PermissionStatus.Granted))
        }
    }

    // Back-arrow taps reach onResultSelected and finish the search at once, while list taps travel
    // through state.onViewEvent to the view model.
    SearchScreenContent(
        onClearQuery = { vm.onEvent(SearchIntent.ClearQuery) },
        onResultSelected = { onSearchComplete(state.value.prefilledSearchFieldValue, it) },
        state = state.value
    )
}

/**
 * Renders a SearchViewState without a view model reference, talking back only through the two
 * callbacks and the onQueryChange and onViewEvent functions carried in the state.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun SearchScreenContent(
    onClearQuery: () -> Unit,
    onResultSelected: (SearchResult2?) -> Unit,
    state: SearchViewState
) {
    val scrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Last text sent to onQueryChange, used to drop case-only edits; it starts empty, so the first
    // non-empty input is always forwarded.
    val internalQuery = remember { mutableStateOf("") }
    // Initialised once from the prefilled text with the cursor at the end, e.g. "Oslo" gives
    // selection 4; later outside changes arrive through the sync SideEffect below.
    val fieldValue =
        remember {
            mutableStateOf(
                TextFieldValue(
                    state.prefilledSearchFieldValue ?: "",
                    selection = TextRange(state.prefilledSearchFieldValue?.length ?: 0)
                )
            )
        }

    // Keyed on Unit, so focus is requested only on first composition; the focus listener then
    // opens the keyboard.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Hide the keyboard while the results are scrolled
    if (scrollState.isScrollInProgress) {
        // Runs after every composition made while a scroll is in progress, so the keyboard is
        // hidden again throughout a drag.
        SideEffect {
            keyboardController?.hide()
        }
    }

    // Keep the text field in line with the text held by the view state
    SideEffect {
        val viewModelText = state.prefilledSearchFieldValue
        // Comparing in lower case keeps the user's own casing when only case differs; a null state
        // value never equals the field text, so it always resets the field to empty.
        if (viewModelText?.lowercase() != fieldValue.value.text.lowercase()) {
            val text = state.prefilledSearchFieldValue ?: ""
            // Replacing the value puts the cursor at the end, e.g. state text "Majorstuen" gives
            // selection 10.
            fieldValue.value = TextFieldValue(text, selection = TextRange(text.length))
        }
    }

    Column(
        modifier = Modifier
            .background(TetTheme.colors.background.primary)
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.section_spacing))
    ) {
        Row {
            // The back arrow reports a null result, which SearchScreen passes on as a finished
            // search with no selection.
            Image(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.content_padding))
                    .align(Alignment.CenterVertically)
                    .clickable { onResultSelected(null) },
                painter = painterResource(R.drawable.ic_back),
                contentDescription = stringResource(R.string.back_button_description)
            )

            OutlinedTextInputEditTextValue(
                value = fieldValue.value,
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.content_padding),
                        vertical = dimensionResource(R.dimen.content_padding)
                    )
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Showing the keyboard on focus gain pairs with the first-composition
                        // focus request, so the keyboard appears when the screen opens.
                        if (it.isFocused) {
                            keyboardController?.show()
                        }
                    },
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = state.keyboardType
                ),
                colors = OutlinedTextFieldDefaults.tetTextFieldColors(),
                onValueChange = { newValue ->
                    fieldValue.value = newValue
                    if (internalQuery.value.lowercase() != newValue.text.lowercase()) {
                        // The field value is always stored so cursor moves are kept, but only text
                        // that differs ignoring case is forwarded, e.g. typing "oslo" then
                        // changing it to "Oslo" sends one query.
                        internalQuery.value = newValue.text
                        state.onQueryChange(newValue.text)
                    }
                },
                trailingIcon = {
                    val query = state.prefilledSearchFieldValue
                    if (!query.isNullOrBlank()) {
                        // The clear icon depends on the state's text, not the local field, so it
                        // appears only once the view state holds non-blank text.
                        Icon(
                            modifier = Modifier.clickable {
                                // Both local values are reset before onClearQuery, so the next
                                // keystroke is forwarded even if it matches the old query.
                                internalQuery.value = ""
                                fieldValue.value = TextFieldValue("")
                                onClearQuery()
                            },
                            painter = painterResource(R.drawable.ic_clear),
                            contentDescription = stringResource(R.string.clear_button_description)
                        )
                    }
                },
                placeholder = {
                    TetText(
                        text = state.stopPlaceSearchFieldHint,
                        color = TetTheme.colors.text.subtle
                    )
                },
                singleLine = true,
                maxLines = 1
            )
        }

        // Zero results, empty state and placeholder are separate flags; any of them hides the
        // list, and more than one can show at once.
        if (state.showZeroResultsState) {
            TextAndIllustration(
                R.drawable.illustration_no_results,
                stringResource(id = R.string.search_no_results),
                null,
                Modifier
                    .padding(top = dimensionResource(R.dimen.section_spacing))
                    .fillMaxWidth()
            )
        }

        if (state.showEmptyNonSearchState) {
            EmptyStateDinoGame(
                R.drawable.illustration_empty_search,
                stringResource(R.string.search_empty_state),
                null,
                Modifier
                    .fillMaxHeight()
            )
        }

        if (state.showSearchResultPlaceholder) {
            TextAndIllustration(
                R.drawable.illustration_search_placeholder,
                stringResource(id = R.string.search_placeholder),
                null,
                Modifier
                    .padding(top = dimensionResource(R.dimen.section_spacing))
                    .fillMaxWidth()
            )
        }

        // The result list and any turn-on-position dialog appear only when none of the three
        // status illustrations is showing.
        if (!state.showEmptyNonSearchState &&
            !state.showZeroResultsState &&
            !state.showSearchResultPlaceholder
        ) {
            // Scrolling this column drives scrollState, which the SideEffect above uses to hide
            // the keyboard; every row is composed at once since this is a plain scrolling Column.
            Column(Modifier.fillMaxWidth().verticalScroll(scrollState)) {
                // The index is passed on so the first row can drop its top padding.
                state.searchResults.forEachIndexed { index, item ->
                    SearchSuggestionItem(
                        item = item,
                        index = index,
                        onEvent = { state.onViewEvent(it) }
                    )
                }
            }

            // The dialog is drawn only while the state holds a dialog state; null means no dialog.
            state.turnOnPositionDialogState?.let { TetDialog(state = it) }
        }

        // Network error is checked on its own, so it can appear below the list or another
        // illustration.
        if (state.showNetworkErrorState) {
            TextAndIllustration(
                R.drawable.illustration_network_error,
                stringResource(id = R.string.network_error),
                null,
                Modifier
                    .padding(top = dimensionResource(R.dimen.section_spacing))
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Maps one list item to its row; every tap sends ResultSelected with the item, adding a location
 * for stop places, addresses or points of interest and vertical favourites, an explicit null for
 * horizontal favourites, and the one-argument form elsewhere.
 */
@Composable
private fun SearchSuggestionItem(
    item: SearchResultListItem,
    index: Int,
    onEvent: (SearchIntent) -> Unit
) {
    when (item) {
        is SearchResultListItem.StopPlaceSearchResultListItem -> {
            StopPlaceSearchResult(
                title = item.title,
                subtitle = item.subtitle,
                contentDescription = item.contentDescription,
                transportModesDetails = item.transportModesDetails,
                onClick = { onEvent(SearchIntent.ResultSelected(item, item.place.location)) },
                modifier = Modifier
            )
        }

        is SearchResultListItem.AddressOrPoiSearchResultListItem -> {
            PlaceSearchResult(
                modifier = Modifier,
                title = item.title,
                description = item.description,
                icon = item.type.getPlaceTypeIconRes(),
                contentDescription = item.contentDescription,
                onClick = { onEvent(SearchIntent.ResultSelected(item, item.place.location)) }
            )
        }

        is SearchResultListItem.FavouriteResultVerticalListItem -> {
            FavouriteResultVertical(
                modifier = Modifier,
                title = item.title,
                subtitle = item.subtitle,
                iconRes = item.illustrationDrawable,
                onClick = { onEvent(SearchIntent.ResultSelected(item, item.favouritePlace.place.location)) }
            )
        }

        is SearchResultListItem.FavouritesHorizontalList -> {
            // Top padding is zero only when this list is the first item, e.g. index 0 gives 0.dp
            // and index 2 gives content_padding.
            FavouritesHorizontalList(
                items = item.favouriteSearchResultList,
                onClick = { onEvent(SearchIntent.ResultSelected(it, null)) },
                modifier =
                    Modifier.padding(
                        top = if (index == 0) 0.dp else dimensionResource(R.dimen.content_padding),
                        bottom = dimensionResource(R.dimen.item_spacing)
                    )
            )
        }

        is SearchResultListItem.Header -> {
            // Headers follow the same first-item rule but use item_spacing as the top gap.
            SearchHeader(
                label = item.label,
                modifier =
                    Modifier.padding(
                        top = if (index == 0) 0.dp else dimensionResource(R.dimen.item_spacing)
                    )
            )
        }

        is SearchResultListItem.ZonesHorizontalList -> {
            ZonesHorizontalList(
                item.items,
                onClick = { onEvent(SearchIntent.ResultSelected(it)) }
            )
        }

        // Divider is matched as an object rather than by type, and its button sends the Divider
        // item itself as the selection.
        SearchResultListItem.Divider -> {
            MyPositionButton(
                onClick = { onEvent(SearchIntent.ResultSelected(item)) },
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_padding))
                    .padding(bottom = dimensionResource(R.dimen.item_spacing))
            )
        }

        is SearchResultListItem.TripResultListItem -> {
            SearchLocationRequest(
                onClick = { onEvent(SearchIntent.ResultSelected(item)) },
                modifier = Modifier.padding(start = dimensionResource(R.dimen.content_padding))
            )
        }

        is SearchResultListItem.ZoneSearchResultListItem -> {
            // Zone results reuse the place row with a fixed icon, and the content description
            // joins name and places with a space.
            PlaceSearchResult(
                modifier = Modifier,
                title = item.zoneName,
                description = item.zonePlaces,
                icon = R.drawable.ic_search_result,
                contentDescription = "${item.zoneName} ${item.zonePlaces}",
                onClick = { onEvent(SearchIntent.ResultSelected(item)) }
            )
        }

        // Spacer and the chip variants draw nothing when they appear at the top level of the list.
        SearchResultListItem.Spacer -> {}
        is SearchResultListItem.FavouriteResultHorizontalListItemChip -> {}
        is SearchResultListItem.HorizontalZonesResultListItemChip -> {}
        is SearchResultListItem.NearbyHorizontalList -> {
            // Same first-item rule as the other horizontal lists, with item_spacing above and
            // below.
            NearbyHorizontalList(
                items = item.items,
                onClick = { onEvent(SearchIntent.ResultSelected(it)) },
                modifier =
                    Modifier.padding(
                        top = if (index == 0) 0.dp else dimensionResource(R.dimen.item_spacing),
                        bottom = dimensionResource(R.dimen.item_spacing)
                    )
            )
        }

        is SearchResultListItem.NearbyResultHorizontalListItemChip -> {}
    }
}

/**
 * Previews the content with one horizontal zone list and prefilled text, so the clear icon shows
 * and the no-op callbacks keep it static.
 */
@Preview
@Composable
private fun SearchScreenContentPreview() {
    val previewSearchSuggestions =
        (1..4).map {
            // Only the first of the four chips, zone 1, is flagged isMapTool.
            val isMapTool = it == 1

            SearchResultListItem.HorizontalZonesResultListItemChip(
                "Sone $it",
                ZoneV2(it.toString(), "Sone $it"),
                isMapTool
            )
        }

    val previewSearchSuggestionState =
        SearchViewState(
            searchSource = SearchTab.TripTab,
            searchResults = listOf(SearchResultListItem.ZonesHorizontalList(previewSearchSuggestions)),
            showNetworkErrorState = false,
            stopPlaceSearchFieldHint = "Where are you travelling from",
            prefilledSearchFieldValue = "Carl Berners plass",
            focusedSearchField = SearchField.From,
            onViewEvent = {},
            onQueryChange = {}
        )

    // TetTheme supplies the colours that the content reads from TetTheme.colors.
    TetTheme {
        SearchScreenContent(
            onClearQuery = {},
            onResultSelected = {},
            state = previewSearchSuggestionState
        )
    }
}
