/*
 * Handles a long press on the map when the Myspace sheet is on top. It logs the dropped pin and
 * draws it at once, then reverse-searches the point in viewModelScope. It then swaps any earlier
 * MapGroup on the map for one holding the chosen place and opens a LongPressFeatureFlow sheet. The
 * map and sheet state are shared with their other users, so this changes what they show.
 * reverseSearch does not check the feature flag itself; isFeatureEnabled is separate.
 */
package no.calvadex.app.component.map2.longpress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.Stable
import location2.GeoPoint
import app.graphql.ReverseSearchQuery
import kotlinx.coroutines.launch
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.component.map2.isLongPressLocationDetailsEnabled
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.place.toPlaceType
import searchservice.SearchService
import analytics.AnalyticsEvent
import analytics.logMapClickedItem

@Stable
class LongPressViewModel(
    private val searchService: SearchService,
    private val sheetState: BottomSheetState,
    private val mapState: MapState,
    private val featureFlagClient: FeatureFlagRepository,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {
    /**
     *  Whether long press location details are enabled
     */
    fun isFeatureEnabled(): Boolean = featureFlagClient.isLongPressLocationDetailsEnabled()

    /**
     * A long press on the map we wish to have a sheet with location details
     */
    fun reverseSearch(point: GeoPoint) {
        // Long presses are ignored while any other sheet is on top. The sheet list must not be
        // empty, since last() throws on an empty list.
        if (sheetState.sheets.value.last().bottomSheet !is SheetState.MyspaceSheet) return

        analyticsClient.logMapClickedItem(AnalyticsEvent.DroppedPin)

        // show the pin right away, before the search returns
        mapState.addPoints(listOf(point))

        // find nearby reverse search results
        viewModelScope.launch {
            val reverseSearchResults = searchService
                .locationSearch(
                    latitude = point.latitude,
                    longitude = point.longitude,
                ).mapSuccess { data -> data.toPlaceItems(point) }
                .getOrNull()

            // A null result becomes an empty list, so the fallback below still yields a place.
            val onePlaceOrNone = reverseSearchResults.orEmpty()

            // If nothing found - display generic locale
            val selected = onePlaceOrNone.firstOrNull()
                ?: ReverseSearchResult.fromPoint(point)

            // replace earlier long press groups with one for the selected point
            mapState.groups.value.filterIsInstance(MapGroup::class.java).forEach {
                // The loop runs over a filtered copy, so removing groups does not change the list
                // being iterated.
                mapState.removeGroup(it)
            }
            val location = MapGroup(
                point,
                selected,
            )

            // Add the updated map group
            mapState.addGroup(location)
            // Finally open the sheet
            sheetState.show(
                LongPressFeatureFlow(
                    selected,
                    location,
                ),
            )
        }
    }

    /**
     * Takes each result's place fragment, drops entries without one, and gives every place the
     * pressed point rather than its own position. With no places left it returns a single
     * point-based result, so a successful search never yields an empty list.
     */
    private fun ReverseSearchQuery.Data.toPlaceItems(point: GeoPoint) =
        reverseSearch_v3
            .map { it.onPlace?.placeFragment }
            .mapNotNull { place ->
                place?.run {
                    ReverseSearchResult(
                        id = id,
                        name = name,
                        description = description,
                        geoId = geoId,
                        placeType = placeType.type.toPlaceType(),
                        point = point,
                    )
                }
            }.ifEmpty { listOf(ReverseSearchResult.fromPoint(point)) }
}
