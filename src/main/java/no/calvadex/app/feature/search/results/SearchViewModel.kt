/*
 * Holds the search screen's state and turns the view's intents into searches and selections. Each
 * search first cancels the one running. A blank query sends no request and shows favourites and
 * history; any other query fetches results in viewModelScope. showResults puts together the
 * favourites row, the history, the results and the empty-state flags in uiStateFlow. A selection
 * is recorded in history when it is a stop or a place, then sent out as SearchComplete; on the
 * trip tab a place becomes a full trip search.
 */
package no.calvadex.app.feature.search.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.compose.search.SearchField
import app.compose.search.SearchTab
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.search.results.list.SearchResult2
import no.calvadex.app.feature.search.results.list.SearchResultListItem
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceRepository
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.search.SearchResult
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import search.history.SearchHistoryEntry

/** The search screen's state: the typed query's matches, or the favourites and the caller's history while nothing is typed. */
class SearchViewModel(
    internal val searchDataSource: SearchRepository,
    private val favouritePlaceRepository: FavouritePlaceRepository,
    internal val appLocationManager: AppLocationManager,
    internal val resources: ResourceProvider,
    private val deviceInfo: DeviceInfo,
    internal val parameters: SearchParameters,
) : ViewModel() {
    /**
     * Read in init: favourites are observed only when ShowFavourites is present.
     */
    internal val features: Set<ResultFilter> = parameters.features
    /**
     * Starts from the prefilled text, or empty; both search and showResults read it, so it must be
     * set before either is called.
     */
    internal var query: String = parameters.searchText ?: ""
    /**
     * The latest favourites received; they are shown only while the query is blank.
     */
    private var favourites: List<FavouritePlace> = emptyList()
    /**
     * Its entries are read again on every showResults call, and a selection adds to them.
     */
    private val history = searchDataSource.createSearchPager(parameters.historySource)
    /**
     * Kept so a newer search can cancel an older request before that request's slower reply
     * overwrites newer results.
     */
    private var searchJob: Job? = null

    /**
     * onViewEvent and onQueryChange send the view's callbacks back into onEvent.
     */
    internal val uiStateFlow = MutableStateFlow(
        SearchViewState(
            searchSource = parameters.searchSource,
            stopPlaceSearchFieldHint = parameters.searchFieldPlaceholder,
            prefilledSearchFieldValue = query,
            focusedSearchField = parameters.focusedSearchField,
            onViewEvent = ::onEvent,
            onQueryChange = { onEvent(SearchIntent.QueryChanged(it)) },
        ),
    )
    val uiState: StateFlow<SearchViewState> = uiStateFlow

    /**
     * tryEmit never suspends; the single buffer slot holds one event for a busy collector, and
     * events sent while no collector is subscribed are not kept.
     */
    private val eventFlow = MutableSharedFlow<SearchEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<SearchEvent> = eventFlow

    /**
     * The collectors are launched first, then search runs at once for the initial query.
     */
    init {
        viewModelScope.launch { deviceInfo.observeEnabled().collect(NetworkStateCollector(this@SearchViewModel)) }
        if (features.contains(ResultFilter.ShowFavourites)) {
            viewModelScope.launch {
                favouritePlaceRepository.observeFavouritePlacesRemote().collect(FavouritesFlowCollector(this@SearchViewModel))
            }
        }
        // With blank prefilled text, this shows favourites and history right away; otherwise it
        // fetches results for the text.
        search()
    }

    fun onEvent(intent: SearchIntent) {
        when (intent) {
            is SearchIntent.QueryChanged -> {
                query = intent.query
                search()
            }
            SearchIntent.ClearQuery -> {
                query = ""
                search()
            }
            is SearchIntent.ResultSelected -> {
                // Only stops and addresses or POIs are stored in history; other selections still
                // complete the search.
                intent.item.toHistoryEntry()?.let(history::addEntry)
                // When an item maps to no selection, SearchComplete carries null, the same result
                // as pressing back.
                eventFlow.tryEmit(SearchEvent.SearchComplete(intent.item.toSelection()?.toTripSearch()))
            }
            SearchIntent.BackPressed -> eventFlow.tryEmit(SearchEvent.SearchComplete(null))
            // A granted permission gives the search a position to rank by.
            is SearchIntent.LocationPermissionGranted -> if (intent.isPermissionGranted) search()
            // Searching again on start rebuilds the list, so history added since the screen was
            // last shown appears.
            SearchIntent.ScreenStarted -> search()
        }
    }

    /**
     * Redraws only while the query is blank, because favourites are shown only then; with a query
     * typed, the new list takes effect once the query is cleared.
     */
    internal fun setFavourites(favourites: List<FavouritePlace>) {
        this.favourites = favourites
        if (query.isBlank()) showResults(emptyList())
    }

    internal fun reportSearchError(message: String) {
        // The message may be empty when the outcome carried none.
        eventFlow.tryEmit(SearchEvent.SearchError(message))
    }

    private fun search() {
        // Cancelling comes first, so even a blank query stops a pending request from later
        // replacing the favourites and history view.
        searchJob?.cancel()
        // Mirrors the current query into the field's prefilled value on every search.
        uiStateFlow.update { it.copy(prefilledSearchFieldValue = query) }
        // Nothing typed: the favourites and the history stand in for results, and no request is sent.
        if (query.isBlank()) {
            showResults(emptyList())
            return
        }
        searchJob = viewModelScope.launch {
            // A null error message is reported as an empty string.
            when (val outcome = fetchSearchResults()) {
                is Outcome.Success -> showResults(outcome.data.map { it.toListItem() })
                is Outcome.Error -> reportSearchError(outcome.errorMessage ?: "")
            }
        }
    }

    /**
     * Example: a blank query with 2 favourites and 3 history entries gives one horizontal
     * favourites item followed by 3 history items, and both empty flags are false; the query "osl"
     * with no results gives an empty list with showZeroResultsState true.
     */
    private fun showResults(results: List<SearchResultListItem>) {
        val favouriteItems = if (query.isBlank() && favourites.isNotEmpty()) {
            listOf(
                SearchResultListItem.FavouritesHorizontalList(
                    favourites.map { SearchResultListItem.FavouriteResultHorizontalListItemChip(it.id, it.placeName, it, it.place.transportModeDetails) },
                ),
            )
        } else {
            emptyList()
        }
        // History is listed only for a blank query; entries that map to no item are dropped.
        val historyItems = if (query.isBlank()) history.getEntries().mapNotNull { it.toListItem() } else emptyList()
        uiStateFlow.update {
            it.copy(
                searchResults = favouriteItems + historyItems + results,
                showZeroResultsState = query.isNotBlank() && results.isEmpty(),
                showEmptyNonSearchState = query.isBlank() && favouriteItems.isEmpty() && historyItems.isEmpty(),
            )
        }
    }

    /**
     * For stops a missing description becomes an empty subtitle and is left out of the content
     * description, so "Central" stays "Central" rather than "Central, null"; distance is converted
     * to a float.
     */
    private fun SearchResult.toListItem(): SearchResultListItem = when (this) {
        is SearchResult.PlaceSearchResult -> SearchResultListItem.AddressOrPoiSearchResultListItem(
            place = Place(id, name, location, geoId, description = description, placeType = type),
            type = type,
            title = name,
            description = description,
            contentDescription = "$name, $description",
        )
        is SearchResult.StopPlaceResult -> SearchResultListItem.StopPlaceSearchResultListItem(
            place = Place(id, name, location, geoId, isStopPlace = true, description = description ?: "", transportModeDetails = transportModesDetails, placeType = type),
            transportModesDetails = transportModesDetails,
            title = name,
            subtitle = description ?: "",
            contentDescription = listOfNotNull(name, description).joinToString(", "),
            zoneV2 = zoneV2,
            distance = distance?.toFloat(),
        )
        is SearchResult.ZoneResult -> SearchResultListItem.ZoneSearchResultListItem(zoneName, zonePlaces, zoneV2)
        is SearchResult.FavouriteResult ->
            SearchResultListItem.FavouriteResultHorizontalListItemChip(favouritePlace.id, favouritePlace.placeName, favouritePlace)
    }

    /** A picked stop or place as the history keeps it; the tabs that search stops only list its stops. */
    private fun SearchResultListItem.toHistoryEntry(): SearchHistoryEntry? = when (this) {
        is SearchResultListItem.StopPlaceSearchResultListItem -> SearchHistoryEntry.StopPlace(place, transportModesDetails, zoneV2)
        is SearchResultListItem.AddressOrPoiSearchResultListItem -> SearchHistoryEntry.PlaceSearch(place, type)
        else -> null
    }

    /**
     * Stop entries are always listed; place searches are hidden on the departures and zones tabs;
     * travel searches are never listed.
     */
    private fun SearchHistoryEntry.toListItem(): SearchResultListItem? = when (this) {
        is SearchHistoryEntry.StopPlace -> SearchResultListItem.StopPlaceSearchResultListItem(
            place = place,
            transportModesDetails = transportModesDetails,
            title = place.name,
            subtitle = place.description,
            contentDescription = listOf(place.name, place.description).filter { it.isNotEmpty() }.joinToString(", "),
            zoneV2 = zoneV2,
        )
        is SearchHistoryEntry.PlaceSearch -> SearchResultListItem.AddressOrPoiSearchResultListItem(place, type, place.name, place.description, "${place.name}, ${place.description}")
            .takeUnless { parameters.searchSource == SearchTab.DeparturesTab || parameters.searchSource == SearchTab.Zones }
        is SearchHistoryEntry.TravelSearch -> null
    }

    /** On the trip tab a place chosen for one end completes the trip search with the caller's other end, which its callers read. */
    private fun SearchResult2.toTripSearch(): SearchResult2 = when {
        // Outside the trip tab, and for anything but a place result, the selection passes through
        // unchanged.
        parameters.searchSource != SearchTab.TripTab || this !is SearchResult2.PlaceResult -> this
        // The focused field decides which end the place fills: with To focused, the caller's
        // selectedFrom is the start and the place is the destination; otherwise the place is the
        // start and selectedTo is the destination.
        parameters.focusedSearchField == SearchField.To -> SearchResult2.TravelSearchResult(no.calvadex.lib.data.place.TravelSearch(parameters.selectedFrom, place))
        else -> SearchResult2.TravelSearchResult(no.calvadex.lib.data.place.TravelSearch(place, parameters.selectedTo))
    }

    /**
     * A stop or nearby place without a placeType makes the whole function return null, so the
     * search completes with null; a zone from the list is marked as not based on position, while a
     * zone chip passes on its showPositionIcon.
     */
    private fun SearchResultListItem.toSelection(): SearchResult2? = when (this) {
        is SearchResultListItem.StopPlaceSearchResultListItem ->
            SearchResult2.PlaceResult(DeparturePlace.SearchedDeparturePlace(place, place.placeType ?: return null, zoneV2, transportModesDetails))
        is SearchResultListItem.AddressOrPoiSearchResultListItem ->
            SearchResult2.PlaceResult(DeparturePlace.SearchedDeparturePlace(place, type))
        is SearchResultListItem.FavouriteResultHorizontalListItemChip ->
            SearchResult2.PlaceResult(DeparturePlace.FavouriteDeparturePlace(favouritePlace))
        is SearchResultListItem.FavouriteResultVerticalListItem ->
            SearchResult2.PlaceResult(DeparturePlace.FavouriteDeparturePlace(favouritePlace))
        is SearchResultListItem.ZoneSearchResultListItem -> SearchResult2.ZoneResult(zoneV2, isZoneBasedOnMyPosition = false)
        is SearchResultListItem.HorizontalZonesResultListItemChip -> SearchResult2.ZoneResult(zoneV2, showPositionIcon)
        is SearchResultListItem.TripResultListItem -> SearchResult2.TravelSearchResult(no.calvadex.lib.data.place.TravelSearch(from, to))
        is SearchResultListItem.NearbyResultHorizontalListItemChip ->
            SearchResult2.PlaceResult(DeparturePlace.SearchedDeparturePlace(nearbyPlace.place, nearbyPlace.place.placeType ?: return null))
        else -> null
    }
}
